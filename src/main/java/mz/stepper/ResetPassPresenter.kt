/*
 * Keeps the attached activity and toolbar, shows the first step in the step container, titles the
 * toolbar with it and sends the back arrow to the activity's back press.
 */
package mz.stepper

import androidx.appcompat.app.AppCompatActivity
import com.brasanor.component.toolbar.MlToolbarView
import mz.resources.R
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig

/**
 * Runs the password-reset steps in the host's step container (R.id.login_step_container): the first is the
 * root, later ones go on the back stack; the toolbar shows the step's title and its back arrow goes back.
 */
class ResetPassPresenter {

    var toolbarView: MlToolbarView? = null
        private set

    private var activity: AppCompatActivity? = null

    /**
     * True while the fragment manager has any back-stack entry; false before attach, with no
     * activity.
     */
    val backHandler = BackHandler { (activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0 }

    fun attach(activity: AppCompatActivity, toolbar: MlToolbarView?, steps: List<ToolbarStep<*>>) {
        this.activity = activity
        toolbarView = toolbar
        toolbar?.onBackNavigationClickListener = object : BackNavigationListener {
            override fun close() = activity.onBackPressed()
        }
        // An empty steps list throws NoSuchElementException here.
        val first = steps.first()
        val fragments = activity.supportFragmentManager
        // Skipped when the container already holds a fragment, as after recreation, so the
        // restored step stays.
        if (fragments.findFragmentById(R.id.login_step_container) == null) {
            fragments.beginTransaction().replace(R.id.login_step_container, first.createFragment(), first.tag).commitNow()
        }
        toolbar?.configure(ToolbarConfig(title = activity.getString(first.title)))
    }
}

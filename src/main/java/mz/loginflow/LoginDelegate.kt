/*
 * Wires a login host activity once setup is called. The toolbar's back button goes through the
 * activity's back press, and a LoginNavigation is built, started at once and made to show each
 * step's title in the toolbar.
 */
package mz.loginflow

import androidx.appcompat.app.AppCompatActivity
import com.brasanor.component.toolbar.MlToolbarView
import mz.resources.R
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig

/** Sets up the login host's toolbar and its steps' navigation (the steps go in R.id.login_step_container). */
class LoginDelegate {

    private var toolbar: MlToolbarView? = null
    private var navigation: LoginNavigation? = null

    fun setup(activity: AppCompatActivity, toolbar: MlToolbarView?, steps: List<LoginStep<*>>) {
        this.toolbar = toolbar
        toolbar?.onBackNavigationClickListener = object : BackNavigationListener {
            override fun close() = activity.onBackPressed()
        }
        navigation = LoginNavigation(activity.supportFragmentManager, R.id.login_step_container, steps) { title ->
            toolbar?.configure(ToolbarConfig(title = activity.getString(title)))
        }.also { it.start() }
    }

    /**
     * Throws IllegalStateException until setup has run.
     */
    fun navigation(): LoginNavigation = checkNotNull(navigation) { "setup first" }

    /**
     * Throws when setup was given no toolbar.
     */
    fun toolbar(): MlToolbarView = checkNotNull(toolbar) { "the host has no toolbar" }

    /**
     * Null before setup, or when the shown fragment belongs to no step.
     */
    fun currentStep(): LoginStep<*>? = navigation?.current()

    fun reset() {
        navigation?.reset()
    }
}

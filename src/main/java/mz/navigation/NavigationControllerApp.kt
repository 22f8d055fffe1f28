/*
 * Sets up a screen's bottom-navigation tabs through NavigationController and offers a tab fragment
 * that hosts a child screen. setup adapts a FragmentHost into the controller's NavigationHost, so
 * the controller asks the host for the fragment manager, the container and each tab's fragment.
 * Back presses and state saving pass straight to the controller. ChildTabFragment keeps its
 * container's view id across recreation so that the restored child lands back in it.
 */
package mz.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import mz.components.StateType
import mz.mo0.NavigationController
import mz.mo0.NavigationHost
import mz.mo0.NavigationListener

// The newer home's tabs, through the bottom-navigation
// controller the world's page uses (mz.mo0.NavigationController).
class NavigationControllerApp @Inject constructor(private val controller: NavigationController) {

    /** The tab shown now (-1 before setup). */
    val currentTab: Int get() = controller.currentIndex

    /**
     * The saved state goes to the controller along with the HOME state type and a listener that
     * overrides nothing.
     */
    fun setup(
        activity: AppCompatActivity,
        screen: NavigationScreen,
        savedInstanceState: Bundle?,
        bottomNavigation: BottomNavigationView,
        host: FragmentHost
    ) {
        controller.handleCreateForTabs(object : NavigationHost {
            override val tabIndex: Int = screen.tabIndex
            override fun provideFragmentManager(): FragmentManager = host.getHostFragmentManager()
            override fun provideActivity(): AppCompatActivity = activity
            override fun containerId(): Int = host.getContainerId()
            override fun navigationController(): NavigationController = controller
            override fun createFragment(index: Int): Fragment = host.createFragment(index)
        }, StateType.HOME, savedInstanceState, bottomNavigation, object : NavigationListener {})
    }

    /** True when back returned to the first tab. */
    fun handleBackPressed(): Boolean = controller.onBackPressed()

    /**
     * The controller writes its own tab state into outState, so the saved state later handed to
     * setup carries it back.
     */
    fun onSaveInstanceState(outState: Bundle) = controller.onSaveInstanceState(outState)
}

/** A tab that shows a screen's fragment built elsewhere, as its child. */
abstract class ChildTabFragment : mz.base.BaseFragment() {

    /**
     * NO_ID until the first view is built; it is saved and restored so the id stays the same.
     */
    private var containerId = android.view.View.NO_ID

    abstract fun createChild(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before onCreateView, which would otherwise generate a new id.
        containerId = savedInstanceState?.getInt(CONTAINER_ID, containerId) ?: containerId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CONTAINER_ID, containerId)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View = android.widget.FrameLayout(inflater.context).apply {
        // A fresh id is made only the first time; after a rotation, for example, the saved id is
        // reused.
        if (containerId == android.view.View.NO_ID) containerId = android.view.View.generateViewId()
        id = containerId
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the child by its tag, so adding it again
        // would show two.
        if (childFragmentManager.findFragmentByTag(CHILD) == null) {
            // commitNow attaches the child at once rather than on a later pass.
            childFragmentManager.beginTransaction().add(view.id, createChild(), CHILD).commitNow()
        }
    }

    private companion object {
        const val CHILD = "tab.child"
        const val CONTAINER_ID = "tab.container_id"
    }
}

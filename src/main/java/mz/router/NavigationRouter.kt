/*
 * Routes the home's navigation requests through the host handed to attach, which must come first:
 * until then, and after the host is gone, every call does nothing. Orders and notification
 * settings open as new activities; any other destination only changes the selected bottom tab.
 */
package mz.router

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference
import javax.inject.Inject
import mz.navigation.FragmentHost
import mz.navigator.Destination

// Moves the newer home to a destination: one of its tabs
// (picked in its bottom navigation), or a screen opened over it.
class NavigationRouter @Inject constructor() {

    /**
     * Weak, so the router does not keep the host alive after its screen is destroyed.
     */
    private var host: WeakReference<FragmentHost>? = null

    fun attach(host: FragmentHost) {
        this.host = WeakReference(host)
    }

    /** Null keeps the tab the home shows. */
    fun navigateTo(destination: Destination?) {
        val activity = host?.get()?.getActivity() ?: return
        when {
            destination == null -> Unit
            destination == Destination.ORDERS -> startActivity(ScreenRouter().orders().createIntent(activity))
            destination == Destination.NOTIFICATIONS ->
                startActivity(Intent().setClassName(activity, "com.brasanor.notification.config.view.NotificationConfigActivity"))
            else -> activity.findViewById<BottomNavigationView>(mz.homescreen.R.id.bottom_navigation_view)?.let {
                // Selects the tab by its position, for example a tabIndex of 2 picks the third
                // menu item; if the view is not in the activity, nothing changes.
                it.selectedItemId = it.menu.getItem(destination.tabIndex).itemId
            }
        }
    }

    /** A world's page, with its bottom navigation. */
    fun navigateToWorld(worldSource: String) {
        val activity = host?.get()?.getActivity() ?: return
        startActivity(
            Intent(activity, com.brasanor.mlapp.home.ui.WorldNavigationActivity::class.java)
                .putExtra("extra.world.source", worldSource)
        )
    }

    fun startActivity(intent: Intent) {
        host?.get()?.getActivity()?.startActivity(intent)
    }
}

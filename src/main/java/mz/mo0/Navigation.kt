/*
 * Runs the bottom-navigation tabs of a screen: the host supplies the fragment manager, the
 * container and one fragment per tab index, and NavigationController shows them.
 * handleCreateForTabs must be called first, because it sets the lateinit host and view that the
 * other methods use. Tab fragments are added once, under a tag built from their index, and after
 * that are only hidden or shown, so each tab keeps its state while another is picked.
 */
package mz.mo0

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import mz.components.StateType

// The bottom-navigation tabs of a screen.

/** A screen with tabs: where their fragments go and which tab it opens on. */
interface NavigationHost {
    val tabIndex: Int
    fun provideFragmentManager(): FragmentManager
    fun provideActivity(): AppCompatActivity
    fun containerId(): Int
    fun navigationController(): NavigationController
    fun createFragment(index: Int): Fragment
}

/** Told when the user picks a tab. */
interface NavigationListener {
    fun onTabSelected(index: Int) {}
}

/**
 * Shows the fragment of the tab picked in the bottom navigation (each tab's fragment is made once and kept);
 * back on another tab returns to the tab the screen opened on. The tab shown is kept across recreation.
 */
class NavigationController @Inject constructor() {

    private lateinit var host: NavigationHost
    private lateinit var bottomNavigation: BottomNavigationView
    private var initial = 0
    /**
     * Stays -1 until a tab has been shown or restored.
     */
    var currentIndex = -1
        private set

    fun handleCreateForTabs(
        host: NavigationHost,
        type: StateType,
        savedInstanceState: Bundle?,
        bottomNavigation: BottomNavigationView,
        listener: NavigationListener
    ) {
        this.host = host
        this.bottomNavigation = bottomNavigation
        initial = host.tabIndex
        val index = savedInstanceState?.getInt(KEY_TAB, initial) ?: initial
        // Selected before the listener is set, so this selection neither shows a fragment nor
        // reports to the listener; the first show happens below.
        bottomNavigation.selectedItemId = bottomNavigation.menu.getItem(index).itemId
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            val picked = (0 until bottomNavigation.menu.size()).first { bottomNavigation.menu.getItem(it) == item }
            show(picked)
            listener.onTabSelected(picked)
            true
        }
        // After recreation the fragment manager brings the tab fragments back itself, so only the
        // index is restored; a fresh screen adds the first tab's fragment.
        if (savedInstanceState == null) show(index) else currentIndex = index
    }

    /** True when back was used to return to the first tab. */
    fun onBackPressed(): Boolean {
        // Nothing to do on the opening tab, or before any tab is shown.
        if (currentIndex == initial || currentIndex < 0) return false
        // Selecting the opening tab fires the listener, which shows it. Opened on tab 0 and now on
        // tab 2, back shows tab 0 and returns true, and a second back then returns false.
        bottomNavigation.selectedItemId = bottomNavigation.menu.getItem(initial).itemId
        return true
    }

    fun onSaveInstanceState(outState: Bundle) = outState.putInt(KEY_TAB, currentIndex)

    private fun show(index: Int) {
        // Picking the tab already shown does nothing.
        if (index == currentIndex) return
        val manager = host.provideFragmentManager()
        val transaction = manager.beginTransaction()
        // Before the first show, currentIndex is -1, so no fragment has that tag and nothing is
        // hidden.
        manager.findFragmentByTag(tag(currentIndex))?.let { transaction.hide(it) }
        val existing = manager.findFragmentByTag(tag(index))
        if (existing != null) transaction.show(existing) else transaction.add(host.containerId(), host.createFragment(index), tag(index))
        // Committed immediately so that a later lookup by tag already finds the fragment just
        // added.
        transaction.commitNow()
        currentIndex = index
    }

    private fun tag(index: Int) = "tab:$index"

    private companion object {
        const val KEY_TAB = "navigation.tab"
    }
}

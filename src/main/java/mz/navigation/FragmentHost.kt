/*
 * Declares what a bottom-navigation host supplies: the activity, the fragment manager and the
 * container for tab fragments, and a fragment for each tab position, plus the screens and the tab
 * each starts on.
 */
package mz.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// A screen whose bottom navigation shows a fragment a tab.

/** Where the tabs' fragments go, and each tab's fragment. */
interface FragmentHost {
    fun getActivity(): AppCompatActivity
    fun getHostFragmentManager(): FragmentManager
    fun getContainerId(): Int
    fun createFragment(position: Int): Fragment

    /** The index of the menu item the toolbar's search belongs to. */
    fun getMenuIndex(): Int
}

/** A screen that holds a navigation controller. */
interface NavigationControllerOwner {
    fun getNavigationControllerApp(): NavigationControllerApp
}

/** The screens with a bottom navigation, and the tab each opens on. */
enum class NavigationScreen(val tabIndex: Int) {
    /**
     * Home opens on the first tab.
     */
    HOME(0)
}

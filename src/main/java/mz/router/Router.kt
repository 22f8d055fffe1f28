/*
 * Keeps the steps on the activity's fragment back stack in R.id.container, reading the manager
 * afresh on each call. For example, show(A), show(B), show(C) stack two entries: back goes from C
 * to B to A, and back on A finds nothing to pop and finishes the activity.
 */
package mz.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import mz.resources.R

/** Moves a screen between the steps it shows in its container. */
class Router(private val activity: FragmentActivity) {

    private val manager get() = activity.supportFragmentManager

    /** Shows [fragment] as the current step; the one before stays to go back to. */
    fun show(fragment: Fragment) {
        // Only steps after the first are stacked.
        val first = manager.findFragmentById(R.id.container) == null
        manager.beginTransaction().replace(R.id.container, fragment).apply { if (!first) addToBackStack(null) }.commit()
    }

    /** Shows [fragment] as the first step again, the ones after it gone. */
    fun restart(fragment: Fragment) {
        // Pops every entry at once and synchronously, so the replace below starts on an empty
        // stack and is not stacked either.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        manager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /** The step before; from the first one, leaves the screen. */
    fun back() {
        if (!manager.popBackStackImmediate()) activity.finish()
    }
}

/*
 * Keeps the login steps' fragments in one container. Each step is known by its tag, and current()
 * maps the shown fragment back to its step. The title callback runs after start and on every back
 * stack change, so the title follows both forward and back moves.
 */
package mz.loginflow

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

/**
 * Moves the login host between its steps: the first one is its root, each next one goes on the back stack,
 * and the title follows the step shown.
 */
class LoginNavigation(
    private val fragmentManager: FragmentManager,
    @IdRes private val container: Int,
    private val steps: List<LoginStep<*>>,
    private val onTitle: (Int) -> Unit
) {

    init {
        // Every step gets the manager, so that step.fragment() can find its own fragment.
        steps.forEach { it.fragmentManager = fragmentManager }
        // Runs after each commit or pop, including the asynchronous commit in goTo.
        fragmentManager.addOnBackStackChangedListener { current()?.let { onTitle(it.title) } }
    }

    /** Shows the first step, unless a step is shown already (as after the host is recreated). */
    fun start() {
        if (fragmentManager.findFragmentById(container) == null) {
            val first = steps.first()
            // Committed immediately so that current() on the next line already finds the root step
            // and sets its title.
            fragmentManager.beginTransaction().replace(container, first.createFragment(), first.tag).commitNow()
        }
        current()?.let { onTitle(it.title) }
    }

    fun goTo(step: Class<out LoginStep<*>>) {
        // Steps are matched by class, subclasses included. A class that is not among the steps
        // throws NoSuchElementException.
        val next = steps.first { step.isInstance(it) }
        fragmentManager.beginTransaction()
            .replace(container, next.createFragment(), next.tag)
            .addToBackStack(next.tag)
            .commit()
    }

    fun canGoBack(): Boolean = fragmentManager.backStackEntryCount > 0

    /** Back to the first step. */
    fun reset() {
        if (canGoBack() && !fragmentManager.isStateSaved) {
            // Popping up to and including the first entry leaves only the root step. This is
            // skipped once state is saved, because popping then throws.
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun current(): LoginStep<*>? {
        val shown = fragmentManager.findFragmentById(container) ?: return null
        // Matched by tag, which is the step's class name.
        return steps.firstOrNull { it.tag == shown.tag }
    }
}

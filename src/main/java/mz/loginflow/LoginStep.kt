/*
 * Ties a step's title and fragment to one tag, the step's runtime class name. fragment() stays
 * null until LoginNavigation has given the step its fragment manager.
 */
package mz.loginflow

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** One step of the login host: its title and the fragment that shows it (found by the step's tag once shown). */
abstract class LoginStep<T : Fragment> {

    internal var fragmentManager: FragmentManager? = null

    @get:StringRes
    abstract val title: Int

    abstract fun createFragment(): T

    val tag: String get() = javaClass.name

    /** The step's fragment while it is in the host, else null. */
    fun fragment(): Fragment? = fragmentManager?.findFragmentByTag(tag)
}

/*
 * Base for a stepper step: a title resource, a fragment factory and a tag from the class name.
 */
package mz.stepper

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** One step of a toolbar stepper: its title and the fragment that shows it. */
abstract class ToolbarStep<T : Fragment> {

    @get:StringRes
    abstract val title: Int

    abstract fun createFragment(): T

    val tag: String get() = javaClass.name
}

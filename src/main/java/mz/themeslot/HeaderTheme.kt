/*
 * Wraps one colour int, which color() returns unchanged.
 */
package mz.themeslot

import androidx.annotation.ColorInt

/** The colour a group's header (its title) takes from the theme. */
class HeaderTheme(@ColorInt private val color: Int) {
    @ColorInt
    fun color() = color
}

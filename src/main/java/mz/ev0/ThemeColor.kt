/*
 * A sealed colour type whose subclasses turn a given Theme into a colour int.
 */
package mz.ev0

import com.brasanor.theme.model.Theme

/** A colour taken from the current theme. */
sealed class ThemeColor {
    abstract fun resolve(theme: Theme): Int

    /** A colour the caller picks from the theme. */
    abstract class Custom : ThemeColor()
}

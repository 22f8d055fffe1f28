/*
 * Serves only as a namespace for the provider interface: implementers return a button's colour for
 * each of three states from a theme.
 */
package mz.theming

import com.brasanor.theme.model.Theme

object ButtonColors {
    /** A button's colours in a theme: disabled, normal and pressed. */
    interface ThemeColorProvider {
        fun getDisabledColor(theme: Theme): Int
        fun getDefaultColor(theme: Theme): Int
        fun getPressedColor(theme: Theme): Int
    }
}

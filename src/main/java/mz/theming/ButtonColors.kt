package mz.theming

import com.brasanor.theme.model.Theme

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
object ButtonColors {
    /** A button's colours in a theme: disabled, normal and pressed. */
    interface ThemeColorProvider {
        fun getDisabledColor(theme: Theme): Int
        fun getDefaultColor(theme: Theme): Int
        fun getPressedColor(theme: Theme): Int
    }
}

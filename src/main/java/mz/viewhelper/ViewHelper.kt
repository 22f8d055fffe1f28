package mz.viewhelper

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import mz.theme.ThemeAware
import mz.themecolor.ThemeColorResolver

// Paints a control with the app theme's colours.
object ViewHelper {
    fun applyThemeColors(view: View, slots: ThemeColorResolver.Slots) {
        ThemeAware.ThemeHolder(view.context).observeTheme().take(1).subscribe { theme ->
            ViewCompat.setBackgroundTintList(view, ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ),
                intArrayOf(slots.disabledColor(theme), slots.selectedColor(theme), slots.normalColor(theme))
            ))
        }
    }
}

/*
 * Tints a background from the theme that is current, falling back to the default theme when none
 * has a value yet, so a tint is always applied.
 */
package mz.onErrorResumeNext

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import mz.ev0.ThemeColor
import mz.theme.ThemeAware

/** Colours views from the current theme. */
object ViewHelper {
    /** Tints the view's background with the theme's colour. */
    @JvmStatic
    fun applyThemeColor(view: View, color: ThemeColor) {
        val theme = ThemeAware.current(view.context).value ?: ThemeAware.defaultTheme(view.context)
        // Only the tint changes; the background drawable itself stays.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color.resolve(theme)))
    }
}

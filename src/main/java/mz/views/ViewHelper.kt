package mz.views

import android.view.View
import com.brasanor.theme.model.Theme
import mz.theming.ButtonColors

/** Buttons in the current theme's colours. */
object ViewHelper {

    /** Gives the button the theme's action colours (grey while disabled), then the caller's own setup. */
    @JvmStatic
    fun <V : View> configure(view: V, setup: (V) -> Unit) {
        mz.viewtheme.ViewHelper.applyTheme(view, object : ButtonColors.ThemeColorProvider {
            override fun getDisabledColor(theme: Theme) = theme.grayscaleSlot3
            override fun getDefaultColor(theme: Theme) = theme.supportSlot3
            override fun getPressedColor(theme: Theme) = theme.baseSlot2
        })
        setup(view)
    }
}

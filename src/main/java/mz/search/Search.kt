/*
 * Models for the search component: the hint, a colour scheme with fixed defaults, and a
 * ThemeAdapter that builds the scheme from the app's Theme instead.
 */
package mz.search

import android.graphics.Color
import androidx.annotation.ColorInt
import com.brasanor.theme.model.Theme

/** The search field's text, shown while it is empty. */
data class SearchModel(val queryHint: String?)

/** The search component's colours. */
data class ColorScheme(
    @ColorInt val backgroundColor: Int = Color.parseColor("#F5F5F5"),
    @ColorInt val iconColor: Int = Color.parseColor("#616161"),
    @ColorInt val textColor: Int = Color.parseColor("#212121"),
    @ColorInt val hintColor: Int = Color.parseColor("#9E9E9E"),
    @ColorInt val rootColor: Int = Color.WHITE
)

/** Maps the app's theme to the search component's colours. */
interface ThemeAdapter {

    fun adapt(theme: Theme): ColorScheme

    /** A light field on the screen's background, in the theme's grays. */
    class Default : ThemeAdapter {
        /**
         * Takes all five colours from the theme's grayscale slots, so none of ColorScheme's
         * defaults is used with this adapter.
         */
        override fun adapt(theme: Theme) = ColorScheme(
            backgroundColor = theme.grayscaleSlot2,
            iconColor = theme.grayscaleSlot5,
            textColor = theme.grayscaleSlot6,
            hintColor = theme.grayscaleSlot4,
            rootColor = theme.grayscaleSlot1
        )
    }
}

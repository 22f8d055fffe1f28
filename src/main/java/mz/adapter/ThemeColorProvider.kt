/*
 * Maps a Theme to a text field's three colours: implementations override only the three getters,
 * and provideColor bundles them.
 */
package mz.adapter

import com.brasanor.theme.model.Theme
import mz.themecolor.ThemeColor

/** Picks a text field's colours from the theme. */
interface ThemeColorProvider {

    fun getBackgroundColor(it: Theme): Int

    fun getContentColor(it: Theme): Int

    fun getPlaceholderColor(it: Theme): Int

    /**
     * Passes content, then placeholder, then background, in that positional order.
     */
    fun provideColor(theme: Theme) = ThemeColor(getContentColor(theme), getPlaceholderColor(theme), getBackgroundColor(theme))

    /** Dark text and grey hint, with the brand colour under the field. */
    class Default : ThemeColorProvider {
        override fun getBackgroundColor(it: Theme) = it.baseSlot1
        override fun getContentColor(it: Theme) = it.grayscaleSlot6
        override fun getPlaceholderColor(it: Theme) = it.grayscaleSlot4
    }
}

/*
 * Maps a Theme to a ThemeState of widget colours; Default uses baseSlot1 for both the tint and the
 * selected item.
 */
package mz.adapter

import com.brasanor.theme.model.Theme
import mz.state.ThemeState

/** Picks a themed widget's colours from the theme. */
interface ThemeAdapter {

    /**
     * Implementations choose the slots; callers only see the ThemeState that results.
     */
    fun adapt(theme: Theme): ThemeState

    /** The brand colour as accent, dark text, grey items on white. */
    class Default : ThemeAdapter {
        override fun adapt(theme: Theme) = ThemeState(
            tintColor = theme.baseSlot1,
            textColor = theme.grayscaleSlot6,
            itemColor = theme.grayscaleSlot4,
            selectedItemColor = theme.baseSlot1,
            backgroundColor = theme.grayscaleSlot1
        )
    }
}

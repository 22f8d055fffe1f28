/*
 * Maps a theme to a HeaderTheme holding one chosen colour, with overridable hooks that pick the
 * slot.
 */
package mz.thememapper

import com.brasanor.theme.model.Theme
import mz.themeslot.HeaderTheme

/** Picks the theme colour a group's header is drawn in. */
interface ThemeSlotMapper {

    fun map(theme: Theme): HeaderTheme

    /** The header in the theme's sixth grayscale slot (dark, on a light screen), unless [slotFor] says another. */
    open class ThemeSlotMapperBase : ThemeSlotMapper {
        open fun slotFor(theme: Theme): Int = theme.grayscaleSlot6

        override fun map(theme: Theme) = HeaderTheme(slotFor(theme))
    }

    /** The same mapper, for callers that name the colour with [selectColor]. */
    open class Base : ThemeSlotMapperBase() {
        open fun selectColor(theme: Theme): Int = super.slotFor(theme)

        /**
         * Base routes slotFor through selectColor, whose default calls the parent's slotFor
         * directly. Overriding selectColor therefore changes the colour without looping back into
         * slotFor.
         */
        override fun slotFor(theme: Theme): Int = selectColor(theme)
    }
}

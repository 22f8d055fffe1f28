/*
 * Maps an app Theme to ToolbarColors; Default is the standard mapping, and other implementations
 * can supply their own.
 */
package app.theme

import app.themestyle.ToolbarColors
import com.brasanor.theme.model.Theme

/** Picks a toolbar's colours from the app theme. */
interface ThemeMapper {

    fun map(theme: Theme): ToolbarColors

    /** The brand colour behind white title and icons, and a white search field with grey text. */
    class Default : ThemeMapper {
        /**
         * Title, icons and the search background share grayscaleSlot1; the search text uses
         * grayscaleSlot5 and its ripple grayscaleSlot3.
         */
        override fun map(theme: Theme) = ToolbarColors(
            background = theme.baseSlot1,
            titleColor = theme.grayscaleSlot1,
            iconTint = theme.grayscaleSlot1,
            searchColor = theme.grayscaleSlot5,
            searchBackground = theme.grayscaleSlot1,
            searchRipple = theme.grayscaleSlot3
        )
    }
}

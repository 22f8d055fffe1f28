/*
 * Declares only the contract: each subclass of Slots maps a Theme to one colour int for each of
 * three states.
 */
package mz.themecolor

import com.brasanor.theme.model.Theme

// Which of the theme's colours a control takes in each state.
object ThemeColorResolver {
    abstract class Slots {
        abstract fun disabledColor(theme: Theme): Int
        abstract fun normalColor(theme: Theme): Int
        abstract fun selectedColor(theme: Theme): Int
    }
}

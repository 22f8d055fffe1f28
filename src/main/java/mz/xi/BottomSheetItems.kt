/*
 * Declares the rows that ItemMapper builds a bottom sheet's body from, and the events a sheet
 * reports back.
 */
package mz.xi

import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet

/** A row of a bottom sheet's body. */
sealed class Item {
    data class Title(val text: String) : Item()
    data class Subtitle(val text: String) : Item()
    data class Description(val text: String) : Item()
    data class Button(val model: CustomBottomSheet.ComponentModel.ButtonModel) : Item()
}

/** What a bottom sheet reports: it was closed, or one of its buttons was tapped (with the action each carries). */
sealed class Action {
    /**
     * A close may come without an action, while a button tap always carries one.
     */
    data class Close(val action: String?) : Action()
    data class ButtonClick(val action: String) : Action()
}

/*
 * Turns a bottom sheet model into its body's rows: a null or blank title, subtitle or description
 * gives no row, while every button always gives one, after the text rows.
 */
package mz.wi

import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet
import mz.xi.Item

/** A bottom sheet's body, row by row: title, subtitle, description (those it has), then its buttons. */
object ItemMapper {
    @JvmStatic
    fun map(model: CustomBottomSheet.ComponentModel): List<Item> =
        listOfNotNull(
            model.title?.takeIf { it.isNotBlank() }?.let { Item.Title(it) },
            model.subtitle?.takeIf { it.isNotBlank() }?.let { Item.Subtitle(it) },
            model.description?.takeIf { it.isNotBlank() }?.let { Item.Description(it) }
        ) + model.buttons.map { Item.Button(it) }
}

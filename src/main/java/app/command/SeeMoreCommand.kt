/*
 * Commands of the "see more" filter list: load its options, pick one, or close.
 */
package app.command

import com.brasanor.landingfilters.model.FilterBaseItemModel

/** What the "see more" filter list asks of its presenter. */
sealed class SeeMoreCommand {
    data class LoadItems(val items: List<FilterBaseItemModel>) : SeeMoreCommand()
    data class ItemClicked(val item: FilterBaseItemModel) : SeeMoreCommand()
    object Close : SeeMoreCommand()
}

package app.command

import com.brasanor.landingfilters.model.FilterBaseItemModel

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
/** What the "see more" filter list asks of its presenter. */
sealed class SeeMoreCommand {
    data class LoadItems(val items: List<FilterBaseItemModel>) : SeeMoreCommand()
    data class ItemClicked(val item: FilterBaseItemModel) : SeeMoreCommand()
    object Close : SeeMoreCommand()
}

/*
 * Models chip groups for display: a group's items are real chips or a ShowMore marker that refers
 * back to its group. A click returns as an event carrying either the clicked chip or the group to
 * expand. Only Item entries count toward the selected total, so markers are never counted.
 */
package mz.chip

import com.brasanor.component.chip.ChipModel

/** A chip group: its title, its chips and how many show before a "show more" chip. */
data class ChipGroupModel(
    val title: String,
    val items: List<ChipItem>,
    val maxItems: Int = Int.MAX_VALUE,
    val showTitle: Boolean = true,
    val contentDescription: String = title
) {
    /** How many of the group's chips are selected. */
    val selectedItemsCounter: Int
        get() = items.count { it is ChipItem.Item && it.model.selected }
}

sealed class ChipItem {
    data class Item(val model: ChipModel) : ChipItem()

    /** Stands after the first maxItems chips of [group]. */
    data class ShowMore(val group: ChipGroupModel) : ChipItem()
}

sealed class ChipGroupEvent {
    data class ChipClick(val chip: ChipModel) : ChipGroupEvent()
    data class ShowMoreClick(val group: ChipGroupModel) : ChipGroupEvent()
}

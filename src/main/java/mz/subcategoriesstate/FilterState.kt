package mz.subcategoriesstate

import mz.filteritems.FilterItemViewModel

/** What the subcategories screen shows: loading, the items, a connection error, or the item picked. */
data class FilterState(
    val loading: Boolean,
    val items: List<FilterItemViewModel>,
    val connectionError: Throwable? = null,
    val selectedItem: FilterItemViewModel? = null
)

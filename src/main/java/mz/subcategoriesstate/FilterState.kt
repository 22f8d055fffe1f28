package mz.subcategoriesstate

import mz.filteritems.FilterItemViewModel

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** What the subcategories screen shows: loading, the items, a connection error, or the item picked. */
data class FilterState(
    val loading: Boolean,
    val items: List<FilterItemViewModel>,
    val connectionError: Throwable? = null,
    val selectedItem: FilterItemViewModel? = null
)

package mz.filteritems

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** A row of a filter list. */
sealed class FilterItemViewModel

/** One option of an attribute (a subcategory of a category): its id, the value sent in the filter, the text shown. */
data class AttributeSingleViewModel(val id: String, val value: String, val label: String?) : FilterItemViewModel()

package mz.filteritems

/** A row of a filter list. */
sealed class FilterItemViewModel

/** One option of an attribute (a subcategory of a category): its id, the value sent in the filter, the text shown. */
data class AttributeSingleViewModel(val id: String, val value: String, val label: String?) : FilterItemViewModel()

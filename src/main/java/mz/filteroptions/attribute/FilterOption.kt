package mz.filteroptions.attribute

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** The option the user picked in a filter list. */
data class FilterOption(val id: String, val value: String, val label: String?)

package mz.filteroptions.attribute

/** The option the user picked in a filter list. */
data class FilterOption(val id: String, val value: String, val label: String?)

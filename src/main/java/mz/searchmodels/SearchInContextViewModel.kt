package mz.searchmodels

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** The "search in <context>" row: the context's label and whether the search keeps to it. */
class SearchInContextViewModel(val label: String, var selected: Boolean)

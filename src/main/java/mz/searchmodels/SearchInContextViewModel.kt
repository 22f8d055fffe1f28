package mz.searchmodels

/** The "search in <context>" row: the context's label and whether the search keeps to it. */
class SearchInContextViewModel(val label: String, var selected: Boolean)

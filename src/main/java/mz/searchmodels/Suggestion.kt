package mz.searchmodels

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** One line of the search suggestions: a term, from the user's history or from the search service. */
data class Suggestion(val text: String, val fromHistory: Boolean)

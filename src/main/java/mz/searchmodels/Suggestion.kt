package mz.searchmodels

/** One line of the search suggestions: a term, from the user's history or from the search service. */
data class Suggestion(val text: String, val fromHistory: Boolean)

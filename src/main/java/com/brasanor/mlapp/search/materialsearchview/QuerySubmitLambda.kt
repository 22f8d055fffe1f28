/*
 * Submits a search through a two-string callback. It passes the query, the typed term, and the
 * view's filters, context label and world to the view's router, then notifies the view.
 */
package com.brasanor.mlapp.search.materialsearchview

import android.content.Context

class QuerySubmitLambda(private val context: Context, private val view: MlSearchView): (String, String) -> Unit {

    override fun invoke(query: String, typedTerm: String) = submitQuery(query, typedTerm)

    private fun submitQuery(query: String, typedTerm: String) {
        // When router is null, no search opens, but onQuerySubmitted still runs; a null
        // contextLabel is sent as an empty string.
        view.router?.openSearch(
            context,
            query,
            typedTerm,
            getSearchFilters(view),
            view.contextLabel ?: "",
            view.world)

        view.onQuerySubmitted(query)
    }
}

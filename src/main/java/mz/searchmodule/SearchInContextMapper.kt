/*
 * Builds the context row only when the search has filters. With no filters it returns null, and
 * the caller shows no row.
 */
package mz.searchmodule

import com.brasanor.mlapp.filters.models.presentation.models.Filter
import javax.inject.Inject
import mz.searchmodels.SearchInContextViewModel

/** The "search in context" row for the filters a search was opened with: none without filters. */
class SearchInContextMapper @Inject constructor() {
    fun map(filters: List<Filter>, selected: Boolean, label: String): SearchInContextViewModel? =
        if (filters.isEmpty()) null else SearchInContextViewModel(label, selected)
}

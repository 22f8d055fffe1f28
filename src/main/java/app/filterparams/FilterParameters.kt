/*
 * Holds the filters and sort that a product list is loaded with, and is Serializable so it can
 * travel in an Intent or Bundle. count() adds up values across filters: two filters holding 2
 * values and 1 value give 3.
 */
package app.filterparams

import com.brasanor.landingfilters.model.SortItemModel
import com.brasanor.mlapp.filters.models.presentation.models.Filter

/** The filters and sort a product list is loaded with. */
data class FilterParameters(
    val filters: MutableList<Filter> = mutableListOf(),
    private val sort: SortItemModel? = null
) : java.io.Serializable {
    /** How many filter values are chosen (the filter bar's badge). */
    fun count(): Int = filters.sumOf { it.values.size }

    fun sort(): SortItemModel? = sort
}

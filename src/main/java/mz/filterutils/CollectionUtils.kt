/*
 * A null list counts as containing nothing, because the comparison with true turns the null result
 * into false.
 */
package mz.filterutils

import com.brasanor.mlapp.filters.models.presentation.models.Filter

object CollectionUtils {
    /** Whether one of the filters is of this type ("seller", "categories"…). */
    @JvmStatic
    fun containsFilter(filters: List<Filter>?, type: String): Boolean = filters?.any { it.type == type } == true
}

/*
 * Lists the one-off effects of the filters screen, each carrying what the screen needs to act on
 * it.
 */
package mz.filtereffect

import com.brasanor.landingfilters.model.FilterBaseModel
import com.brasanor.landingfilters.model.FiltersModel
import com.brasanor.mlapp.filters.models.presentation.models.Filter

/** What the filters screen does once: show all of a group's values, close, answer with the filters, warn. */
sealed class FilterListViewEffect {
    data class SeeMoreSelected(val filter: FilterBaseModel) : FilterListViewEffect()
    object Close : FilterListViewEffect()
    /**
     * Carries the chosen filters and the page's invisible filters, copied into a list of their
     * own.
     */
    data class ResultWithSuccess(val filter: FiltersModel, val invisibleFilters: ArrayList<Filter>) : FilterListViewEffect()
    data class ValidationError(val message: String) : FilterListViewEffect()
}

/*
 * Holds the filters screen's row types, the actions its presenter takes, and the rendered state of
 * rows and loading.
 */
package mz.filterstate

import com.brasanor.landingfilters.model.CategoryFilterModel
import com.brasanor.landingfilters.model.FilterBaseItemModel
import com.brasanor.landingfilters.model.FilterBaseModel
import com.brasanor.landingfilters.model.FilterModel
import com.brasanor.landingfilters.model.FiltersModel

/** A row of the filters screen: the categories, or a group of filter values (chips). */
sealed class FilterItem {
    data class Categories(val model: CategoryFilterModel) : FilterItem()
    data class Group(val model: FilterModel) : FilterItem()
}

/** What the filters screen's presenter is asked to do. */
sealed class FiltersUiEvent {
    /**
     * Replaces the presenter's filters with these.
     */
    data class Load(val filters: FiltersModel) : FiltersUiEvent()
    /**
     * Flips the chosen flag of the value with the same type and id.
     */
    data class Toggle(val item: FilterBaseItemModel) : FiltersUiEvent()
    data class SeeMore(val filter: FilterBaseModel) : FiltersUiEvent()
    /**
     * Puts back the filters given; no reset is computed.
     */
    data class Clear(val initial: FiltersModel) : FiltersUiEvent()
    object Apply : FiltersUiEvent()
    object Retry : FiltersUiEvent()
}

/** What the filters screen shows. */
data class FiltersViewState(val isLoading: Boolean, val items: List<FilterItem>)

package mz.filterlist

import com.brasanor.landingfilters.model.FiltersModel

/** The filters screen's state: the page's filters as the customer has chosen them so far. */
data class FilterListViewModel(val filters: FiltersModel?, val isLoading: Boolean = false)

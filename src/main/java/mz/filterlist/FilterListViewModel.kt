package mz.filterlist

import com.brasanor.landingfilters.model.FiltersModel

// Written for the k4d part (issue 15): missing in the tree; only the members its callers use.
/** The filters screen's state: the page's filters as the customer has chosen them so far. */
data class FilterListViewModel(val filters: FiltersModel?, val isLoading: Boolean = false)

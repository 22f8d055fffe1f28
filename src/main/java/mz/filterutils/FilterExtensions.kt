package mz.filterutils

import com.brasanor.mlapp.filters.models.presentation.models.Filter

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** Whether one of the filters is of this type ("categories", "subcategories"…). */
fun List<Filter>.isInList(type: String): Boolean = CollectionUtils.containsFilter(this, type)

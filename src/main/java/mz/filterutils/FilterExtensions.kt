package mz.filterutils

import com.brasanor.mlapp.filters.models.presentation.models.Filter

/** Whether one of the filters is of this type ("categories", "subcategories"…). */
fun List<Filter>.isInList(type: String): Boolean = CollectionUtils.containsFilter(this, type)

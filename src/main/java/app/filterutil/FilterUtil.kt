package app.filterutil

import com.brasanor.mlapp.filters.models.presentation.models.Filter
import mz.filterutils.CollectionUtils

// The rule is mz.filterutils.CollectionUtils'.
/** Whether one of these filters is of [type]; null for no filters. */
fun List<Filter>?.containsFilter(type: String): Boolean = CollectionUtils.containsFilter(this, type)

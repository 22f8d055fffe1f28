package app.presenter

import com.brasanor.landingfilters.model.FilterBaseItemModel

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
data class SeeMoreState(private val items: List<FilterBaseItemModel>? = null) {
    fun items() = items
}

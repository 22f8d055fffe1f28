package app.presenter

import com.brasanor.landingfilters.model.FilterBaseItemModel

/**
 * The options on show; null until a LoadItems command supplies them.
 */
data class SeeMoreState(private val items: List<FilterBaseItemModel>? = null) {
    fun items() = items
}

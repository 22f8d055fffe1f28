/*
 * Builds a SubcategoryModel from a list's filters, pairing the subcategory filter with its
 * category filter.
 */
package app.subcategory

import com.brasanor.mlapp.filters.models.presentation.models.Filter
import java.io.Serializable

/** A subcategory page: its category's filter and its own, labelled with the page's title. */
data class SubcategoryModel(private val category: Filter?, private val subcategory: Filter?) : Serializable {
    fun category() = category
    fun subcategory() = subcategory
}

/** The subcategory that a list's filters name ("categories" and "subcategories"), or null without one. */
fun createSubcategory(filters: List<Filter>?, title: String?): SubcategoryModel? {
    // Null when there are no filters or none of type subcategories.
    val subcategory = filters?.firstOrNull { it.type == "subcategories" } ?: return null
    // The category may be null; the title fills the label only when the label is missing, e.g. a
    // null label and the title Phones give Phones.
    return SubcategoryModel(filters.firstOrNull { it.type == "categories" }, subcategory.copy(label = subcategory.label ?: title))
}

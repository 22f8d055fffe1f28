/*
 * Holds one filter as a parcelable value; data-class equality compares type, label, values and
 * selected, with values compared by content.
 */
package com.brasanor.mlapp.filters.models.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// A filter applied to a product listing: its type (e.g. "seller", "categories"), the label shown
// for it, its values, and whether the user chose it (label/values/selected, as the
// subcategories and landing screens build it).
@Parcelize
data class Filter(
    val type: String,
    val label: String?,
    val values: MutableList<String>,
    val selected: Boolean = false
) : Parcelable {
    /**
     * Single-value form that sets label to null, wraps the value in a one-element mutable list and
     * leaves selected false.
     */
    constructor(type: String, value: String) : this(type, null, mutableListOf(value))

    /** The first value. */
    val value: String get() = values.firstOrNull().orEmpty()
}

/*
 * Shared contract for parcelable filter entries with selection state.
 */
package com.brasanor.landingfilters.model

import android.os.Parcelable

interface FilterBaseItemModel : Parcelable {
    val id: String
    val label: String
    val type: String
    val isSelected: Boolean
}

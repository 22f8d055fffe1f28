/*
 * Shared contract for a labelled, parcelable filter holding its entries.
 */
package com.brasanor.landingfilters.model

import android.os.Parcelable

interface FilterBaseModel : Parcelable {
    val label: String
    val values: List<FilterBaseItemModel>
}

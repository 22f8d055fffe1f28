package com.brasanor.mlapp.filters.models.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
// A filter applied to a product listing: its type (e.g. "seller", "category") and value.
@Parcelize
data class Filter(val type: String, val value: String) : Parcelable

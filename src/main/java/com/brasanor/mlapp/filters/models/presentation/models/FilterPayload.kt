package com.brasanor.mlapp.filters.models.presentation.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** A filter as the home's payloads carry it: its type (e.g. "category") and value. */
@Parcelize
data class FilterPayload(
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null
) : Parcelable, Serializable

package com.brasanor.config

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Properties to call for help
 */
@Parcelize
data class CallForHelp(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("marketing_url")
    val marketingUrl: String? = null,

    @SerializedName("phone")
    val phone: String? = null
) : Serializable, Parcelable

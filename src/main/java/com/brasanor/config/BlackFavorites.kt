/*
 * Gson-mapped config holding an enabled flag and onboarding URL, both nullable, passable as
 * Parcelable or Serializable.
 */
package com.brasanor.config

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class BlackFavorites(
    @SerializedName("enabled")
    val enabled: Boolean? = null,

    @SerializedName("onboarding_url")
    val onboardingUrl: String? = null
) : Serializable, Parcelable

/*
 * Holds the optional texts for the location permission screen, decoded with kotlinx.serialization;
 * a missing key leaves its field null.
 */
package com.brasanor.sdk.location.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationRequestConfig(
    val title: String? = null,
    val description: String? = null,
    @SerialName("dialog_disclaimer_title")
    val disclaimerTitle: String? = null,
    @SerialName("dialog_disclaimer_description")
    val disclaimerDescription: String? = null,
)

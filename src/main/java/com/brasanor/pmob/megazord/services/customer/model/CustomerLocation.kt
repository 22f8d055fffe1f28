package com.brasanor.pmob.megazord.services.customer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The customer's location as a mini-app gets it. */
@Serializable
data class CustomerLocation(
    @SerialName("zip_code") val zipCode: String? = null,
    val city: String? = null,
    val state: String? = null
)

package com.brasanor.sdk.location.model

import kotlinx.serialization.Serializable

/**
 * A serializable address in which every field is nullable and defaults to null, so partial input
 * decodes.
 */
@Serializable
data class AddressLocation(
    val zipCode: String? = null,
    val city: String? = null,
    val coordinates: Coordinates? = null,
    val state: String? = null,
    val uf: String? = null
)

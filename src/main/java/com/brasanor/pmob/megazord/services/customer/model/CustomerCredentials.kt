/*
 * Serializable login state, a JWT and an is_logged flag; both default to null when their JSON keys
 * are missing.
 */
package com.brasanor.pmob.megazord.services.customer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerCredentials(
    val jwt: String? = null,

    @SerialName("is_logged")
    val isLogged: Boolean? = null,
) {
    companion object
}

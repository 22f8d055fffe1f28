/*
 * Serializable customer profile that maps snake_case JSON keys to Kotlin names, such as cpf_cnpj
 * to document; every field defaults to null when its key is absent.
 */
package com.brasanor.pmob.megazord.services.customer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerInfo(
    val name: String? = null,
    val email: String? = null,

    @SerialName("cpf_cnpj")
    val document: String? = null,

    @SerialName("cell_phone")
    val cellphone: String? = null,

    @SerialName("birth_date")
    val birthdate: String? = null,

    val hash: String? = null,

    @SerialName("customer_id")
    val customerId: String? = null,
) {
    companion object
}

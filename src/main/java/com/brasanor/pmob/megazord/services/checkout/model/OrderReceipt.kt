package com.brasanor.pmob.megazord.services.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The receipt of a purchase a mini-app asked for, as the mini-app gets it. */
@Serializable
data class OrderReceipt(
    @SerialName("order_id") val orderId: String,
    val total: Double? = null,
    val status: String? = null
)

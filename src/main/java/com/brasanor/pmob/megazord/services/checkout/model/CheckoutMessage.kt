package com.brasanor.pmob.megazord.services.checkout.model

import kotlinx.serialization.Serializable

/** The notice a mini-app asks the checkout to show with its purchase. */
@Serializable
data class CheckoutMessage(
    val title: String,
    val subtitle: String,
    val iconURL: String,
    val iconColor: String
)

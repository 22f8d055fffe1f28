/*
 * Defines a serializable disclaimer made of four text fields: title, subtitle, icon URL and icon
 * color.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.model

import kotlinx.serialization.Serializable

sealed interface Checkout {
    @Serializable
    data class Disclaimer(
        val title: String,
        val subtitle: String,
        val iconURL: String,
        val iconColor: String
    )
}

/*
 * Holds the data model that a miniapp configuration decodes into with kotlinx.serialization, plus
 * the string constants for scopes. Config is the root: its theme leads to Theme and then Navbar
 * with its image title and action items, terms leads to Terms and its Highlight entries, and
 * details holds Details. Every data class property is nullable and defaults to null, so a missing
 * JSON key decodes to null rather than failing. SerialName annotations map snake_case keys onto
 * differently named Kotlin properties.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Declares nothing to implement; it only groups the nested types.
 */
interface Miniapp {

    /**
     * Each constant is the exact wire string, which can differ from the Kotlin name, e.g. document
     * holds "cpf_cnpj".
     */
    object Scopes {
        const val hash: String = "hash"
        const val customerId: String = "customer_id"
        const val login: String = "login"
        const val name: String = "name"
        const val document: String = "cpf_cnpj"
        const val birthdate: String = "birth_date"
        const val email: String = "email"
        const val addresses: String = "addresses"
        const val location: String = "location"
        const val cellphone: String = "cell_phone"
        const val device: String = "device.info"
        const val retrieveBoolean: String = "storage.getBoolean"
        const val storeBoolean: String = "storage.setBoolean"
        const val requestPayment: String = "wallet.requestPayment"
        const val requestMiniapp: String = "request.miniapps"
        const val checkCredentials: String = "check_credentials"
        const val trackEvent: String = "analytics.trackevent"
        const val expressPurchase: String = "checkout.expressPurchase"
        const val nativeShare: String = "nativeShare"
        const val accessPhoneCall: String = "access.phoneCall"
        const val selectAddress: String = "customer.selectAddress"
    }

    /**
     * The type is kept as a raw String, so unexpected values still decode; Type.from parses it on
     * demand.
     */
    @Serializable
    data class Config(
        val url: String? = null,
        val jwt: String? = null,
        val hash: String? = null,
        @SerialName("read_scopes") val readScopes: List<String>? = null,
        @SerialName("login_required") val isRequireLogin: Boolean? = null,
        val type: String? = null,
        val title: String? = null,
        val theme: Theme? = null,
        @SerialName("terms_of_service") internal val terms: Terms? = null,
        val details: Details? = null
    ) {
        enum class Type(val type: String) {
            INTERNAL("internal"),
            EXTERNAL("external");

            companion object {
                /**
                 * Matching is exact and case-sensitive: "internal" gives INTERNAL, while
                 * "Internal", an unknown string or null gives null.
                 */
                fun from(type: String?): Type? {
                    return Type.entries.find { it.type == type }
                }
            }
        }
    }

    /**
     * Kotlin names differ from the keys: background_color fills barColor and foreground_color
     * fills buttonColor.
     */
    @Serializable
    data class Theme(
        @SerialName("background_color") val barColor: String? = null,
        @SerialName("foreground_color") val buttonColor: String? = null,
        @SerialName("icon_color") val iconColor: String? = null,
        @SerialName("text_color") val textColor: String? = null,
        val navbar: Navbar? = null
    )

    @Serializable
    data class Details(
        @SerialName("icon_url") val iconUrl: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val category: String? = null,
        val label: String? = null,
        val description: String? = null
    )

    /**
     * The JSON subtitle fills description and terms_list fills highlights.
     */
    @Serializable
    data class Terms(
        val version: String? = null,
        val title: String? = null,
        @SerialName("subtitle") val description: String? = null,
        @SerialName("terms_list") val highlights: List<Highlight>? = null,
        @SerialName("complete_terms") val completeTerms: String? = null
    ) {
        @Serializable
        data class Highlight(
            val text: String? = null
        )
    }

    @Serializable
    data class Navbar(
        @SerialName("nav_image_title") val navImageTitle: NavImageTitle? = null,
        @SerialName("nav_action_items") val navActionItems: List<NavActionItem>? = null
    ) {
        /**
         * Both fields are optional, so an image with no alt text still decodes.
         */
        @Serializable
        data class NavImageTitle(
            @SerialName("image_url") val imageUrl: String? = null,
            val alt: String? = null
        )

        /**
         * Every field may be absent, so id can be null.
         */
        @Serializable
        data class NavActionItem(
            val id: String? = null,
            val alt: String? = null,
            @SerialName("image_url") val imageUrl: String? = null
        )
    }
}

/*
 * Gson models: a request body serializing baseUrl as base_url, and a response with an optional
 * nested url.
 */
package com.brasanor.magalupay.partner.payload

import com.google.gson.annotations.SerializedName

data class PartnerIntegrationPayload(val data: ResponseData? = null) {
    data class Body(@SerializedName("base_url") val baseUrl: String)

    data class ResponseData(@SerializedName("url") val url: String? = null)
}

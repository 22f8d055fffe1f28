/*
 * Serializable request with an optional service name, arguments, callback id and auth id, all
 * defaulting to null.
 */
package com.brasanor.pmob.megazord.interfaces.android.webview.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebRequestParams(
    val serviceName: String? = null,
    @SerialName("arguments")
    val serviceArgs: String? = null,
    val callbackId: String? = null,
    val authId: String? = null,
) {
    /**
     * Case-insensitive match; a null serviceName yields false.
     */
    val forReturnResult = "miniapp.onClose".equals(serviceName, ignoreCase = true)
}

/*
 * Sends a Retrofit POST that accepts a mini-app's terms for a hashed user.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AcceptTermsApi {
    /**
     * Response<Unit> has no body to read, so callers judge success by the status code alone.
     */
    @POST("v1/mini-app/customer/accept-terms")
    suspend fun acceptTerms(@Body args: Args): Response<Unit>

    @Serializable
    data class Args(
        @SerialName("hashed_user") val hash: String,
        @SerialName("mini_app") val miniappSlug: String,
    )
}

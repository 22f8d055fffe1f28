package com.brasanor.pmob.megazord.frameworks.miniapp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import retrofit2.Response as s
import retrofit2.http.Body as a
import retrofit2.http.POST as o

interface AcceptTermsApi {
    @o("v1/mini-app/customer/accept-terms")
    suspend fun acceptTerms(@a args: Args): s<Unit>

    /**
     * Sent as JSON keys hashed_user and mini_app, so renaming properties keeps the request body
     * unchanged.
     */
    @Serializable
    data class Args(
        @SerialName("hashed_user") val hash: String,
        @SerialName("mini_app") val miniappSlug: String,
    )
}

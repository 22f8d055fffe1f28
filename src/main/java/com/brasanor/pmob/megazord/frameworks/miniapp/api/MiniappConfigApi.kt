/*
 * Sends a Retrofit POST with a customer id and mini-app slug and decodes the reply straight into
 * Miniapp.Config.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.api

import com.brasanor.pmob.megazord.frameworks.miniapp.model.Miniapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import retrofit2.http.Body
import retrofit2.http.POST

interface MiniappConfigApi {
    /**
     * With no Response wrapper, Retrofit throws on a non-2xx reply instead of returning one.
     */
    @POST("v1/mini-app/authenticator")
    suspend fun authenticate(@Body args: Args): Miniapp.Config

    @Serializable
    data class Args(
        @SerialName("customer_id") val customerId: String,
        @SerialName("mini_app") val miniappSlug: String,
    )
}

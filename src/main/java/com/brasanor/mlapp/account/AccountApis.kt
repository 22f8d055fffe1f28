/*
 * Builds Retrofit services with Gson for two base URLs taken from system properties, with a fixed
 * fallback when a property is unset. Services for the apigee host get an OkHttp client whose OAuth
 * interceptor uses the core component's authentication API and token storage; the oauth host gets
 * a plain client.
 */
package com.brasanor.mlapp.account

import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.networking.http.interceptors.OauthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The account screens' services: ApiGee's (with the app's OAuth tokens, as the app's own ApiGee client
 * sends them) and the OAuth server's, at the hosts the app's modules use (mlapp.apigee.url / mlapp.oauth.url).
 */
object AccountApis {

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /** A service of ApiGee, called with the signed-in customer's (or the guest's) access token. */
    @JvmStatic
    fun <T> apigee(service: Class<T>): T {
        // Needs MLApplication.onCreate to have run; every call builds a new client and a new
        // Retrofit.
        val core = MLApplication.get().coreComponent()
        val client = OkHttpClient.Builder()
            .addInterceptor(OauthInterceptor(core.authenticationAPI(), core.tokenStorage()))
            .build()
        return retrofit(System.getProperty("mlapp.apigee.url", "https://api-prod.example/"), client).create(service)
    }

    /** A service of the OAuth server. */
    @JvmStatic
    fun <T> oauth(service: Class<T>): T =
        retrofit(System.getProperty("mlapp.oauth.url", "https://api-prod.example/"), OkHttpClient()).create(service)
}

/*
 * Each call builds a new OkHttp client, with timeouts from a ClientConfig, and a Retrofit instance
 * that reads bodies with Gson. It wraps them in an Api that creates service interfaces. The base
 * URL first passes through resolve, so a system property set for a host applies to every client
 * built after it is set.
 */
package mz.network

import mz.client.ClientConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the ad SDK's Retrofit clients. A base URL can be pointed elsewhere by the system property
 * `mlapp.host.<host of the URL>` (e.g. `-Dmlapp.host.ad-tracker-api.example=http://127.0.0.1:8080/ads/`).
 */
class ApiFactory private constructor() {

    /**
     * Uses a ClientConfig with its default timeouts.
     */
    fun create(baseUrl: String): Api = createWithConfig(baseUrl, ClientConfig())

    fun createWithConfig(baseUrl: String, config: ClientConfig): Api {
        val client = OkHttpClient.Builder()
            .connectTimeout(config.connectTimeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(config.readTimeoutSeconds, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(resolve(baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return Api(retrofit)
    }

    /**
     * Services created from one Api share its client, timeouts and resolved base URL.
     */
    class Api(private val retrofit: Retrofit) {
        fun <T> createService(service: Class<T>): T = retrofit.create(service)
    }

    companion object {
        @JvmStatic
        val instance = ApiFactory()

        /** The URL set for this URL's host, or the URL itself; always ending with a slash, as Retrofit wants. */
        @JvmStatic
        fun resolve(baseUrl: String): String {
            val host = baseUrl.substringAfter("://").substringBefore('/')
            val url = System.getProperty("mlapp.host.$host") ?: baseUrl
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}

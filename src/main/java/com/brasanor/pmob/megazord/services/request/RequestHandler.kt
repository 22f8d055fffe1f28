/*
 * Runs one HTTP call through OkHttp and suspends until it completes, returning the status code
 * with the body read as text.
 */
package com.brasanor.pmob.megazord.services.request

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.Serializable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class RequestHandler(
    private val baseUrl: String,
    private val client: OkHttpClient,
) {

    @Serializable
    internal data class Response(
        val httpStatusCode: Int,
        val response: String
    )

    internal suspend fun request(method: String, path: String, headers: Map<String, String>, data: String?): Response {
        /**
         * Plain concatenation, so the slash between base URL and path must come from one of them.
         */
        val url = baseUrl + path
        /**
         * A null data string sends the request with no body.
         */
        val body = data?.encodeToByteArray()?.let { RequestBody.create(mz.http.HttpSupport.mediaType(), it) }
        val req = Request.Builder().url(url).method(method.uppercase(), body)
        headers.forEach { (k, v) -> req.addHeader(k, v) }
        val call = client.newCall(req.build())

        return suspendCancellableCoroutine {
            // Cancelling the coroutine also cancels the underlying call.
            it.invokeOnCancellation { call.cancel() }
            call.enqueue(mz.http.HttpSupport.callback(it))
        }.let {
            Response(
                httpStatusCode = it.code(),
                response = it.body()?.string() ?: ""
            )
        }
    }

}

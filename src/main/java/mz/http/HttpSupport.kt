/*
 * Supplies the JSON media type for request bodies and an OkHttp Callback that hands an enqueued
 * call's result to a suspended coroutine.
 */
package mz.http

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Response

/** OkHttp for the mini-app services' requests: JSON bodies, and calls that resume a coroutine. */
object HttpSupport {
    @JvmStatic
    fun mediaType(): MediaType? = MediaType.parse("application/json; charset=utf-8")

    /** Resumes [continuation] with the response, or with the failure. */
    @JvmStatic
    fun callback(continuation: CancellableContinuation<Response>): Callback = object : Callback {
        // Every HTTP status counts as a response here; only transport failures reach onFailure.
        override fun onResponse(call: Call, response: Response) = continuation.resume(response)

        override fun onFailure(call: Call, e: IOException) {
            // A continuation that is already cancelled is left alone, so a failure that follows
            // cancellation is not delivered.
            if (!continuation.isCancelled) continuation.resumeWithException(e)
        }
    }
}

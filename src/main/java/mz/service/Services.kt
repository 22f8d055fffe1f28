package mz.service

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** A mini-app service's answer to one JavaScript call. */
sealed class ServiceResponse {
    /** [body] is the JSON text handed to the page (Unit: none). */
    data class Success(val code: Int, val body: Any?) : ServiceResponse()
    data class Failure(val code: Int, val message: String?) : ServiceResponse()
    class NotImplemented<T>(val serviceName: String) : ServiceResponse()
}

/** A native service that a mini-app page calls by name. */
interface Service {
    val name: String
    suspend fun execute(serviceName: String, serviceArgs: String, authId: String, sessionId: String): ServiceResponse
}

/** A service that reads or writes something of the device and needs the mini-app's grant for it. */
interface AccessService : Service

/** The answers a service gives: its result as JSON, a refusal (403), or an error (400). */
object ServiceResponses {
    inline fun <reified T> success(body: T): ServiceResponse =
        ServiceResponse.Success(200, if (body is Unit) Unit else Json.encodeToString(body))

    fun error(serviceName: String, message: String?): ServiceResponse =
        ServiceResponse.Failure(400, "$serviceName: $message")

    fun denied(serviceName: String): ServiceResponse =
        ServiceResponse.Failure(403, "$serviceName: not allowed for this mini-app")

    fun notAllowed(serviceName: String): ServiceResponse = denied(serviceName)
}

/** The same answers, as some services name them. */
typealias ResponseFactory = ServiceResponses

/*
 * Defines how native services answer a mini-app page. A Service receives a call by name, with its
 * arguments and the auth and session ids, and returns a ServiceResponse: a success with a code and
 * JSON body, a failure with a code and message, or not implemented. MiniappService routes execute
 * to handleService. ServiceResponses builds the answers and prefixes each failure message with the
 * service name.
 */
package mz.service

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** A mini-app service's answer to one JavaScript call. */
sealed class ServiceResponse {
    /** [body] is the JSON text handed to the page (Unit: none). */
    data class Success(val code: Int, val body: Any?) : ServiceResponse()
    data class Failure(val code: Int, val message: String?) : ServiceResponse()
    /**
     * T carries no data; unsupported builds this with Unit.
     */
    class NotImplemented<T>(val serviceName: String) : ServiceResponse()
}

/**
 * A native service that a mini-app page calls by name. The host calls [execute]; a service answers in
 * [execute] or, as some are written, in [call] (each implementor overrides one of the two).
 */
interface Service {
    val name: String
    /**
     * Each default delegates to the other, so the one an implementor overrides is what both names
     * run.
     */
    suspend fun execute(serviceName: String, serviceArgs: String, authId: String, sessionId: String): ServiceResponse =
        call(serviceName, serviceArgs, authId, sessionId)

    suspend fun call(serviceName: String, serviceArgs: String, authId: String, sessionId: String): ServiceResponse =
        execute(serviceName, serviceArgs, authId, sessionId)
}

/** The same service, as some services name it. */
typealias ServiceHandler = Service
typealias MegazordService = Service

/** A service that answers in [handleService]. */
interface MiniappService : Service {
    suspend fun handleService(serviceName: String, serviceArgs: String, authId: String, sessionId: String): ServiceResponse

    override suspend fun execute(serviceName: String, serviceArgs: String, authId: String, sessionId: String) =
        handleService(serviceName, serviceArgs, authId, sessionId)
}

/** A service that reads or writes something of the device and needs the mini-app's grant for it. */
interface AccessService : Service

/** The answers a service gives: its result as JSON, a refusal (403), or an error (400). */
object ServiceResponses {
    /** [body] as JSON; a text is taken as JSON already. */
    inline fun <reified T> success(body: T): ServiceResponse =
        ServiceResponse.Success(200, if (body is Unit || body is String) body else Json.encodeToString(body))

    /** [json]: the answer, JSON already. */
    fun ok(json: String): ServiceResponse = ServiceResponse.Success(200, json)

    /**
     * Takes json as it is, without parsing; the answer is the same as ok gives.
     */
    fun parse(json: String): ServiceResponse = ok(json)

    /**
     * Keeps the code given, and a null message prints as "null": error("x", null, 404) gives
     * Failure(404, "x: null").
     */
    fun error(serviceName: String, message: String?, code: Int): ServiceResponse =
        ServiceResponse.Failure(code, "$serviceName: $message")

    /**
     * Without a code, this goes to the two-argument error, which always answers 400.
     */
    fun failure(serviceName: String, message: String?): ServiceResponse = error(serviceName, message)

    fun failure(serviceName: String, message: String?, code: Int): ServiceResponse = error(serviceName, message, code)

    fun httpError(serviceName: String, message: String?, code: Int): ServiceResponse = error(serviceName, message, code)

    /** Something the service didn't expect went wrong (500). */
    fun unexpectedFailure(serviceName: String, message: String?): ServiceResponse = error(serviceName, message, 500)

    fun unexpectedError(serviceName: String, message: String?): ServiceResponse = unexpectedFailure(serviceName, message)

    /** The mini-app holds credentials, but this service is not enabled for it. */
    fun unsupported(serviceName: String): ServiceResponse = ServiceResponse.NotImplemented<Unit>(serviceName)

    /**
     * forbidden, unauthorized and notHandled all answer as denied does: a 403 with the same fixed
     * message.
     */
    fun forbidden(serviceName: String): ServiceResponse = denied(serviceName)

    fun unauthorized(serviceName: String): ServiceResponse = denied(serviceName)

    fun notHandled(serviceName: String): ServiceResponse = denied(serviceName)

    /**
     * Example: error("geo", "bad args") gives Failure(400, "geo: bad args").
     */
    fun error(serviceName: String, message: String?): ServiceResponse =
        ServiceResponse.Failure(400, "$serviceName: $message")

    fun denied(serviceName: String): ServiceResponse =
        ServiceResponse.Failure(403, "$serviceName: not allowed for this mini-app")

    fun notAllowed(serviceName: String): ServiceResponse = denied(serviceName)
}

/** The same answers, as some services name them. */
typealias ResponseFactory = ServiceResponses
typealias ServiceResponseFactory = ServiceResponses

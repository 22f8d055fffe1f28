/*
 * Exposes a request service to miniapp sessions: it checks the session's permissions, decodes the
 * JSON arguments, forwards them to the handler and returns its response encoded as JSON. The
 * permission check comes first, so arguments are parsed only for enabled sessions. Each failure
 * becomes a service response rather than a thrown exception.
 */
package com.brasanor.pmob.megazord.services.request

import com.brasanor.pmob.megazord.frameworks.miniapp.storage.NoCredentialsException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import mz.miniapp.MiniappPermissions
import mz.miniapp.SessionRegistry
import mz.service.Service
import mz.service.ServiceResponse
import mz.service.ServiceResponses

class RequestMiniappService(private val requestHandler: RequestHandler): Service {

    override val name: String = "request.miniapps"

    @Serializable
    data class Args(
        val method: String? = null,
        val path: String? = null,
        val headers: Map<String, String>? = null,
        val data: String? = null
    ) {

        /**
         * Path and method must both be non-null and non-empty, while headers and data may be
         * missing.
         */
        val isValid = path.isNullOrEmpty().not() && method.isNullOrEmpty().not()
    }

    class InvalidArgsException(args: Args) :
        Exception("Invalid RequestMiniapp args: $args")

    override suspend fun call(
        serviceName: String,
        serviceArgs: String,
        authId: String,
        sessionId: String
    ): ServiceResponse {
        return try {
            val session = SessionRegistry.session(sessionId)
            if (MiniappPermissions.isEnabled(session.config, name)) {
                val args = parseArgs(serviceArgs)
                // Unparseable input yields an empty Args, which fails this check and ends as a
                // failure response.
                if (args.isValid.not()) {
                    throw InvalidArgsException(args)
                }
                val response = requestHandler.request(
                    args.method.orEmpty(),
                    args.path.orEmpty(),
                    args.headers.orEmpty(),
                    args.data
                )
                val data = Json.Default.encodeToString(response)
                ServiceResponses.ok(data)
            } else if (MiniappPermissions.hasCredentials(session.config)) {
                // When the permission is missing but credentials are present, the service is
                // reported as unsupported instead of denied.
                ServiceResponses.unsupported(serviceName)
            } else {
                throw NoCredentialsException.instance
            }
        } catch (e: NoCredentialsException) {
            // Missing credentials map to a 403 error, and every other exception becomes a generic
            // failure.
            ServiceResponses.error(serviceName, e.message.toString(), 403)
        } catch (e: Exception) {
            ServiceResponses.failure(serviceName, e.toString())
        }
    }

    private fun parseArgs(serviceArgs: String): Args {
        return try {
            val json = Json(builderAction = JsonOptions)
            json.decodeFromString<Args>(serviceArgs)
        } catch (e: Exception) {
            // Any decode error falls back to an empty Args, which call then rejects as invalid.
            Args()
        }
    }
}

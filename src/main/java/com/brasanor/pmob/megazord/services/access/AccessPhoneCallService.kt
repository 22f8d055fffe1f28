/*
 * Handles the "access.phoneCall" service: execute looks up the session, checks that it grants this
 * service, then decodes the JSON arguments and hands a tel: URI to the navigator. A session
 * without access gets a not-handled response, and a missing or empty phoneNumber gets a failure.
 * Any exception thrown along the way becomes a failure carrying the exception's text.
 */
package com.brasanor.pmob.megazord.services.access

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import mz.navigation.Navigator
import mz.service.ServiceHandler
import mz.service.ServiceResponse
import mz.service.ServiceResponseFactory
import mz.session.ServiceAuthorizer
import mz.session.SessionRegistry

internal class AccessPhoneCallService(
    private val navigator: Navigator,
) : ServiceHandler {
    private val serviceId = "access.phoneCall"

    override val name: String
        get() = serviceId

    override suspend fun execute(
        serviceName: String,
        serviceArgs: String,
        authId: String,
        sessionId: String
    ): ServiceResponse {
        return try {
            val session = SessionRegistry.find(sessionId)

            // Only dial when the session grants access to this service
            if (ServiceAuthorizer.isAllowed(session.services(), serviceId)) {
                dialPhoneNumber(serviceArgs, serviceName)
            } else {
                ServiceResponseFactory.notHandled(serviceName)
            }
        } catch (exception: Exception) {
            // Errors from session lookup, authorization, JSON decoding or navigation all end up
            // here.
            ServiceResponseFactory.failure(serviceName, exception.toString())
        }
    }

    private fun dialPhoneNumber(serviceArgs: String, serviceName: String): ServiceResponse {
        val args = parseArgs(serviceArgs = serviceArgs)
        return if (args.phoneNumber.isNullOrEmpty()) {
            missingPhoneNumberResult(serviceName)
        } else {
            // The number is inserted as-is, so {"phoneNumber":"123"} navigates to "tel:123".
            navigator.navigate("tel:${args.phoneNumber}")
            ServiceResponseFactory.success(Unit)
        }
    }

    /**
     * Lenient mode accepts unquoted keys and values, but unknown keys still throw because
     * ignoreUnknownKeys is left off.
     */
    private fun parseArgs(serviceArgs: String) = Json { isLenient = true }.decodeFromString<Args>(serviceArgs)

    @Serializable
    internal data class Args(val phoneNumber: String? = null)

    private fun missingPhoneNumberResult(serviceName: String) = ServiceResponseFactory.failure(
        serviceName = serviceName,
        message = "Missing phoneNumber argument"
    )
}

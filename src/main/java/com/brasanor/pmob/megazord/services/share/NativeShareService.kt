/*
 * Handles a service call that shares text through the navigator. execute loads the session by id,
 * checks that its enabled services include "nativeShare", then decodes the JSON args and passes
 * non-empty text to navigator.share. Any exception thrown on this path becomes an error response.
 */
package com.brasanor.pmob.megazord.services.share

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import mz.navigation.Navigator
import mz.service.MegazordService
import mz.service.ServiceResponse
import mz.service.ServiceResponses
import mz.session.SessionPolicy
import mz.session.SessionRegistry

class NativeShareService(private val navigator: Navigator) : MegazordService {

    override val name: String = "nativeShare"

    @Serializable
    data class Args(@SerialName("text") val text: String? = null)

    private fun parseArgs(serviceArgs: String): Args {
        val json = Json {
            // Unknown keys are skipped, so {"text":"hi","x":1} decodes to Args(text="hi"), while
            // malformed JSON still throws and execute reports it.
            ignoreUnknownKeys = true
        }
        return json.decodeFromString<Args>(serviceArgs)
    }

    private fun shareText(
        serviceArgs: String,
        serviceName: String
    ): ServiceResponse {
        val args = parseArgs(serviceArgs)

        // A null, absent or "" text returns an error, so navigator.share only receives at least
        // one character.
        return if (args.text.isNullOrEmpty())
            missingTextError(serviceName)
        else {
            navigator.share(args.text)
            ServiceResponses.success(Unit)
        }
    }

    private fun missingTextError(serviceName: String): ServiceResponse {
        return ServiceResponses.error(
            serviceName,
            "Missing text argument"
        )
    }

    override suspend fun execute(
        serviceName: String,
        serviceArgs: String,
        authId: String,
        sessionId: String,
    ): ServiceResponse {
        return try {
            val session = SessionRegistry.getSession(sessionId)
            // Only handle the request when the session has this service enabled
            if (SessionPolicy.isEnabled(session.enabledServices, "nativeShare")) {
                shareText(
                    serviceArgs = serviceArgs,
                    serviceName = serviceName,
                )
            } else {
                ServiceResponses.unauthorized(serviceName)
            }
        } catch (ex: Exception) {
            // ex.toString() puts the exception class name before its message.
            ServiceResponses.error(serviceName, ex.toString())
        }
    }
}

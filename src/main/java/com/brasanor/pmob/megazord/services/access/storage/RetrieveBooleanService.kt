/*
 * Reads a Boolean from storage by key on behalf of a session. execute finds the session by
 * sessionId, checks that it matches "storage.getBoolean", and only then calls retrieveValue.
 * retrieveValue decodes the JSON arguments, rejects a missing key, and wraps the stored value in a
 * Response. Exceptions not handled inside retrieveValue become an error response carrying the
 * exception's text.
 */
package com.brasanor.pmob.megazord.services.access.storage

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import mz.service.AccessService
import mz.service.ServiceResponse
import mz.service.ServiceResponses
import mz.session.ServiceChecks
import mz.session.SessionRegistry
import mz.storage.Storage

class RetrieveBooleanService(
    private val storage: Storage,
) : AccessService {

    @Serializable
    data class Args(
        val key: String? = null,
    )

    override val name: String = "storage.getBoolean"

    /**
     * The value is nullable, so a null from storage.read is passed back as it is.
     */
    @Serializable
    data class Response(
        val key: String,
        val value: Boolean?,
    )

    private fun parseArgs(serviceArgs: String): Args {
        val json = Json { encodeDefaults = true }
        return json.decodeFromString(serviceArgs)
    }

    private suspend fun retrieveValue(serviceName: String, serviceArgs: String): ServiceResponse {
        return try {
            val args = parseArgs(serviceArgs)

            val key = args.key
            // Both {} and {"key":""} end here, because a missing key decodes to null.
            if (key.isNullOrEmpty()) {
                return ServiceResponses.error(serviceName, "key should be a string")
            }

            val value: Boolean? = storage.read(key)

            ServiceResponses.success(Response(key = key, value = value))
        } catch (e: SerializationException) {
            // Only decoding failures get this message; other exceptions reach execute's catch.
            ServiceResponses.error(serviceName, "Error parsing parameters")
        }
    }

    override suspend fun execute(
        serviceName: String,
        serviceArgs: String,
        authId: String,
        sessionId: String,
    ): ServiceResponse {
        return try {
            val session = SessionRegistry.find(sessionId).session()

            // The check uses the fixed name, not serviceName, so the same permission applies
            // whatever name the call came in under.
            if (!ServiceChecks.matches(session, "storage.getBoolean")) {
                ServiceResponses.denied(serviceName)
            } else {
                retrieveValue(serviceName, serviceArgs)
            }
        } catch (e: Exception) {
            ServiceResponses.error(serviceName, e.toString())
        }
    }
}

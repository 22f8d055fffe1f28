/*
 * Stores a boolean under a string key in the injected key-value storage, but only when the session
 * grants "storage.setBoolean". execute checks the session's permissions first, and then
 * storeBoolean parses and validates the JSON arguments before writing. A parsing failure returns a
 * fixed parse-error message, and any other exception returns an error carrying the exception's
 * text.
 */
package com.brasanor.pmob.megazord.services.access.storage

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import mz.service.ResponseFactory
import mz.service.Service
import mz.service.ServiceResponse
import mz.session.ServiceChecks as PermissionChecker
import mz.session.SessionRegistry
import mz.storage.KeyValueStorage

class StoreBooleanService(private val storage: KeyValueStorage) : Service {

    /**
     * This one string is both the reported service name and the permission looked up in the
     * session.
     */
    private val methodName = "storage.setBoolean"

    override val name: String
        get() = methodName

    override suspend fun execute(
        serviceName: String,
        serviceArgs: String,
        authId: String,
        sessionId: String
    ): ServiceResponse = try {
        // The session must grant this method before the value is stored
        val sessionData = PermissionChecker.hasPermission(
            SessionRegistry.getSession(sessionId).permissions,
            methodName
        )
        // A denied session gets notAllowed, and storage is never touched.
        if (!sessionData) {
            ResponseFactory.notAllowed(serviceName)
        } else {
            storeBoolean(serviceName, serviceArgs)
        }
    } catch (e: Exception) {
        ResponseFactory.error(serviceName, e.toString())
    }

    private fun parseArgs(serviceArgs: String): Args =
        Json {
            // Extra fields are ignored, so {"key":"a","value":true,"x":1} still parses.
            ignoreUnknownKeys = true
        }.decodeFromString<Args>(serviceArgs)

    private suspend fun storeBoolean(serviceName: String, serviceArgs: String): ServiceResponse = try {
        val args: Args = parseArgs(serviceArgs)
        when {
            // A missing or empty key, such as {"key":"","value":true}, is rejected before the
            // value is checked.
            args.key.isNullOrEmpty() -> ResponseFactory.error(
                serviceName,
                "key should be a string"
            )
            args.value == null -> ResponseFactory.error(
                serviceName,
                "value should be boolean"
            )
            else -> {
                storage.setBoolean(args.key, args.value)
                ResponseFactory.success(Unit)
            }
        }
    } catch (e: SerializationException) {
        // Caught here, so malformed JSON reports this message instead of the raw exception text
        // that execute would return.
        ResponseFactory.error(serviceName, "Error parsing parameters")
    }

    @Serializable
    data class Args(
        val key: String? = null,
        val value: Boolean? = null
    )
}

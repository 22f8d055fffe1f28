/*
 * Serves customer location lookups: execute first requires a "location" permission on the session,
 * then parses the JSON arguments, asks the CustomerLocationSource delegate for a location and
 * returns it encoded as JSON. A location with a null or empty zip code becomes a 404 failure, and
 * any other exception becomes an unexpected-failure response.
 */
package com.brasanor.pmob.megazord.services.customer

import com.brasanor.pmob.megazord.services.customer.model.CustomerLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import mz.location.CustomerLocationSource
import mz.service.ResponseFactory
import mz.service.Service
import mz.service.ServiceResponse
import mz.session.SessionChecks
import mz.session.SessionRegistry

class GetCustomerLocationService(private val delegate: CustomerLocationSource) : Service {

    private val serviceId = "customer.getcustomerlocation"

    override val name: String
        get() = serviceId

    @Serializable
    data class Args(@SerialName("update_required") val updateRequired: Boolean? = false)

    // Malformed arguments fall back to not requiring an update.
    private fun parseArgs(serviceArgs: String): Args = try {
        /**
         * A new lenient decoder that ignores unknown keys is built on each call, so extra fields
         * in the arguments do not cause a parse failure.
         */
        Json {
            ignoreUnknownKeys = true
            isLenient = true
        }.decodeFromString<Args>(serviceArgs)
    } catch (e: Exception) {
        Args(false)
    }

    override suspend fun execute(
        serviceName: String,
        serviceArgs: String,
        authId: String,
        sessionId: String
    ): ServiceResponse {
        return try {
            // The session lookup sits inside the try, so if it throws, the caller gets an
            // unexpected-failure response. A missing permission returns forbidden before the
            // arguments are parsed.
            if (!SessionChecks.containsPermission(
                    SessionRegistry.find(sessionId).permissions(),
                    "location"
                )
            ) {
                return ResponseFactory.forbidden(serviceName)
            }
            val args = parseArgs(serviceArgs)
            // A JSON null decodes as null, so {"update_required":null} still fetches with false.
            val location = delegate.fetch(args.updateRequired ?: false)
            // A null or empty zip code counts as no location, and throwing the shared object
            // routes it to the 404 branch.
            if (location.zipCode.isNullOrEmpty()) throw NoLocationException
            ResponseFactory.success(Json.encodeToString<CustomerLocation>(location))
        } catch (e: NoLocationException) {
            // This branch must come before the generic catch, and its message is
            // NoLocationException's fixed text.
            ResponseFactory.failure(serviceName, e.message.toString(), 404)
        } catch (e: Exception) {
            ResponseFactory.unexpectedFailure(serviceName, e.toString())
        }
    }
}

/*
 * Handles a miniapp's wallet payment request. handleService finds the session and checks that the
 * miniapp's config allows this service. executeService then decodes the JSON args, and
 * requestPayment wraps the payment request with the miniapp id into JSON and passes it to the
 * navigator. The text that comes back is parsed into a ServiceResponse. Missing credentials become
 * a 403 HTTP error, and any other exception becomes an unexpected error.
 */
package com.brasanor.pmob.megazord.services.wallet

import com.brasanor.pmob.megazord.frameworks.miniapp.storage.NoCredentialsException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import mz.json.JsonProvider
import kotlinx.coroutines.rx2.await
import mz.navigation.Navigator
import mz.service.MiniappService
import mz.service.ResponseFactory
import mz.service.ServiceResponse
import mz.session.ConfigChecks
import mz.session.SessionRegistry

class RequestPaymentService(private val navigator: Navigator) : MiniappService {

    override val name = "wallet.requestPayment"

    override suspend fun handleService(
        serviceName: String,
        serviceArgs: String,
        authId: String,
        sessionId: String
    ): ServiceResponse {
        return try {
            val session = SessionRegistry.find(sessionId)
            val miniappId = session.miniappId()
            val config = session.config()
            // The config check runs before any decoding, and whether credentials exist decides
            // between a 403 and an unsupported response.
            if (!ConfigChecks.supports(config, name)) {
                if (!ConfigChecks.hasCredentials(config)) {
                    throw NoCredentialsException.instance
                }
                // Credentials are present, but this service is not enabled for the miniapp
                return ResponseFactory.unsupported(serviceName)
            }
            executeService(serviceName, serviceArgs, miniappId)
        } catch (cce: NoCredentialsException) {
            ResponseFactory.httpError(serviceName, "${cce.message}", 403)
        } catch (any: Exception) {
            // This also catches JSON decode and navigation failures from executeService, so they
            // reach the caller as a response rather than a thrown exception.
            ResponseFactory.unexpectedError(serviceName, "$any")
        }
    }

    private suspend fun executeService(serviceName: String, serviceArgs: String, miniappId: String): ServiceResponse {
        val args = JsonProvider.json().decodeFromString<Args>(serviceArgs)
        val rawResp = requestPayment(args, miniappId)
        return when {
            // An empty result, including a null value turned into "" by requestPayment, is
            // reported as an error instead of being parsed.
            rawResp.isBlank() -> ResponseFactory.unexpectedError(serviceName, "No message returned")
            else -> ResponseFactory.parse(rawResp)
        }
    }

    private suspend fun requestPayment(args: Args, miniappId: String): String {
        val params = WalletParams(
            miniappId = miniappId,
            paymentRequest = args.paymentRequest
        )
        val params64 = JsonProvider.json().encodeToString(params)
        // Suspends until the navigation result arrives.
        val result = navigator.navigate("magalupay", params64).await()
        return result.value() ?: ""
    }

    /**
     * The SerialName keys set the JSON field names that the navigation target receives.
     */
    @Serializable
    data class WalletParams(
        @SerialName("miniapp_id")
        val miniappId: String?,
        @SerialName("payment_request")
        val paymentRequest: String?
    )

    /**
     * Only payment_request is read from the service arguments.
     */
    @Serializable
    data class Args(
        @SerialName("payment_request")
        val paymentRequest: String?
    )
}

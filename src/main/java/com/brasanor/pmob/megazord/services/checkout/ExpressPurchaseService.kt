/*
 * Runs an express checkout for a mini-app service call and turns the outcome into a service
 * response. handle checks the session config for the feature flag and for credentials, then
 * decodes the JSON arguments into Args. requestCheckout asks the navigator for a checkout and
 * returns the first result's receipt, re-encoded as JSON. Missing credentials map to 403, any
 * serialization failure to 404, and other exceptions to a generic error.
 */
package com.brasanor.pmob.megazord.services.checkout

import com.brasanor.pmob.megazord.frameworks.miniapp.model.Checkout
import com.brasanor.pmob.megazord.frameworks.miniapp.storage.NoCredentialsException
import com.brasanor.pmob.megazord.services.checkout.model.CheckoutMessage
import com.brasanor.pmob.megazord.services.checkout.model.OrderReceipt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import mz.aq0.CheckoutNavigator
import mz.cq0.SessionRegistry
import mz.cq0.hasCredentials
import mz.cq0.isEnabled
import mz.fq0.MiniappService
import mz.fq0.ServiceResponse
import mz.fq0.ServiceResponses

internal class ExpressPurchaseService constructor(
    private val navigator: CheckoutNavigator
) : MiniappService {

    /**
     * Serves as both the feature-flag key checked in handle and the name returned by getName.
     */
    private val featureName = "checkout.expressPurchase"

    private fun CheckoutMessage.toDisclaimer(): Checkout.Disclaimer =
        Checkout.Disclaimer(
            title = title,
            subtitle = subtitle,
            iconURL = iconURL,
            iconColor = iconColor
        )

    private suspend fun requestCheckout(
        sku: String,
        quantity: Int,
        sellerId: String,
        zipcode: String?,
        checkoutMessage: CheckoutMessage?,
        miniappSlug: String
    ): String {
        // Takes the first emitted result, re-encoding its receipt through OrderReceipt
        return navigator
            .checkout(
                campaignSku = sku,
                sellerId = sellerId,
                quantity = quantity,
                zipcode = zipcode,
                disclaimer = checkoutMessage?.toDisclaimer(),
                miniappSlug = miniappSlug
            )
            .map { result ->
                val json = Json { ignoreUnknownKeys = true }
                // A null receipt is decoded as an empty string. The decode failure rises to
                // handle's SerializationException catch. ignoreUnknownKeys drops keys that
                // OrderReceipt lacks, so only its declared fields are re-encoded.
                val receipt = json.decodeFromString<OrderReceipt>(result.receipt ?: "")
                json.encodeToString(receipt)
            }
            .first()
    }

    override suspend fun handle(
        serviceName: String,
        serviceArgs: String,
        authId: String,
        sessionId: String
    ): ServiceResponse {
        return try {
            val config = SessionRegistry.session(sessionId).config()

            // A disabled feature returns early with notEnabled and is not treated as an error.
            if (!config.isEnabled(featureName)) {
                return ServiceResponses.notEnabled(serviceName)
            }

            if (!config.hasCredentials()) {
                // Thrown so that the matching catch below reports it as a 403 failure.
                throw NoCredentialsException.instance
            }

            // The default Json rejects unknown keys and missing required fields, so a bad payload
            // also ends up in the 404 branch.
            val args = Json.decodeFromString<Args>(serviceArgs)

            val orderReceipt = requestCheckout(
                sku = args.sku,
                quantity = args.quantity,
                sellerId = args.sellerId,
                zipcode = args.zipcode,
                checkoutMessage = args.checkoutMessage,
                miniappSlug = SessionRegistry.session(sessionId).slug()
            )
            ServiceResponses.success(orderReceipt)
        } catch (e: NoCredentialsException) {
            // A null exception message becomes the text "null".
            ServiceResponses.fail(serviceName, e.message.toString(), 403)
        } catch (e: SerializationException) {
            ServiceResponses.fail(
                serviceName,
                "No order receipt + ${e.message}",
                404
            )
        } catch (e: Exception) {
            // Also catches NoSuchElementException from first() when the checkout flow completes
            // without emitting.
            return ServiceResponses.error(serviceName, e.toString())
        }
    }

    override fun getName(): String {
        return featureName
    }

    /**
     * Only zipcode and checkoutMessage may be omitted from the payload; both default to null.
     */
    @Serializable
    internal data class Args(
        val sku: String,
        val sellerId: String,
        val quantity: Int,
        val zipcode: String? = null,
        val checkoutMessage: CheckoutMessage? = null
    )
}

/*
 * Resolves order deep links to router intents: a specific order package when both identifiers are
 * present, and the orders history screen otherwise.
 */
package com.brasanor.deeplink.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasanor.deeplink.BasicDeepLink
import mz.routing.NativeScreen
import mz.routing.RouteProvider
import mz.deeplinkbuilder.DeepLinkBuilderBase

object OrdersDeepLinks : DeepLinkBuilderBase() {

    @BasicDeepLink
    @JvmStatic
    fun ordersIntent(context: Context): Intent? {
        return RouteProvider.router().screenIntent(context, NativeScreen.ORDERS_HISTORY)
    }

    @BasicDeepLink
    @JvmStatic
    fun ordersByIdIntent(context: Context, extras: Bundle): Intent? {
        // "orderId" wins over "numOrder"; for example, extras holding only numOrder=123 yield
        // "123".
        val orderId = extractOrderId(extras)
        val packageId = extras.getString("packageId", null)
        val intent = if (orderId != null && packageId != null) {
            RouteProvider.router().orderPackageDetails(context, orderId, packageId)
        } else {
            null
        }
        // Falls back to history when either id is missing or the router returns null for the
        // package; the history intent itself may still be null.
        return intent ?: RouteProvider.router().screenIntent(context, NativeScreen.ORDERS_HISTORY)
    }

    private fun extractOrderId(extras: Bundle): String? {
        val orderId = extras.getString("orderId", null)
        return orderId ?: extras.getString("numOrder", null)
    }
}

/*
 * Builds navigation targets for payment-area deep links by asking RouteProvider's router for a
 * route and, for most handlers, passing it to the inherited buildTaskStack. Handlers that take a
 * Bundle read their extras by key with null as the default. modules is the only handler with a
 * fallback: an unknown area, a missing id or any exception leads to defaultRoute. cartoes returns
 * a bare Intent instead of a task stack.
 */
package com.brasanor.deeplink.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.brasanor.deeplink.BasicDeepLink
import java.util.Locale
import mz.routing.MagaluPayArea
import mz.routing.RouteProvider
import mz.logging.LogUtil
import mz.deeplinkbuilder.DeepLinkBuilderBase

object MagaluPayDeepLinks : DeepLinkBuilderBase() {

    /**
     * Fallback used only by modules; it returns the builder from createTaskStackBuilder with no
     * route added.
     */
    private fun defaultRoute(context: Context): TaskStackBuilder = createTaskStackBuilder(context)

    @BasicDeepLink
    @JvmStatic
    fun home(context: Context): TaskStackBuilder {
        return buildTaskStack(context, RouteProvider.router().magaluPayHome(context))
    }

    @BasicDeepLink
    @JvmStatic
    fun homePix(context: Context): TaskStackBuilder {
        return buildTaskStack(context, RouteProvider.router().pixHome(context))
    }

    @BasicDeepLink
    @JvmStatic
    fun pixKeys(context: Context): TaskStackBuilder {
        return buildTaskStack(context, RouteProvider.router().pixKeys(context))
    }

    /**
     * A missing "key_type" extra reaches the router as null.
     */
    @BasicDeepLink
    @JvmStatic
    fun pixClaim(context: Context, extras: Bundle) =
        buildTaskStack(context, RouteProvider.router().pixClaim(context, extras.getString("key_type", null)))

    @BasicDeepLink
    @JvmStatic
    fun modules(context: Context, extras: Bundle): TaskStackBuilder {
        // Created up front because the card acquisition branch adds its intent to this builder
        // directly instead of going through buildTaskStack.
        val builder = createTaskStackBuilder(context)
        // Any exception from the router or the extras is swallowed, so control falls through to
        // the log and defaultRoute.
        try {
            val routeProvider = RouteProvider.router()
            val area = extras.getString("area", null)
            if (area == MagaluPayArea.MAGALU_CARD_ACQUISITION.value) {
                val intent = routeProvider.magaluCardAcquisition(context)
                // A null intent from the router is replaced by an empty Intent so the builder
                // still receives one.
                return builder.addNextIntent(intent ?: Intent())
            } else if (area == MagaluPayArea.REGISTER_MODULES.value) {
                val id = extras.getString("id", null)
                // Without an "id", register modules falls through to defaultRoute.
                if (id != null) {
                    val popUntil = routeProvider.registerModules(context, id)
                    return buildTaskStack(context, popUntil)
                }
            }
        } catch (e: Exception) {
            // noop
        }
        LogUtil.log("modules ignored because area is unknown or it is register modules and id is null")
        return defaultRoute(context)
    }

    @BasicDeepLink
    @JvmStatic
    fun register(context: Context, extras: Bundle): TaskStackBuilder {
        val step = extras.getString("step", null)?.lowercase(Locale.getDefault())
        // The check ignores case, so "Telefone" gives false, while a missing step (null) gives
        // true.
        val isNameFilled = step != "telefone"
        val popUntil = RouteProvider.router().register(context, isNameFilled)
        return buildTaskStack(context, popUntil)
    }

    @BasicDeepLink
    @JvmStatic
    fun cartoes(context: Context): Intent = RouteProvider.router().cards(context, "cartao-luiza")
}

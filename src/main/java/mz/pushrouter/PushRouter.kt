/*
 * Maps the key-value data of a tapped push message to an Intent in two steps: pushType reads the
 * "type" and "value" keys into a PushType, and intentFor maps that to an activity or an app link.
 * getIntent wraps both in a Single, so a missing value or an unknown type reaches the subscriber
 * as an error instead of being thrown at the caller. Most destinations go through appLink, which
 * sends a link in the app's scheme to the splash screen.
 */
package mz.pushrouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brasanor.mlapp.legacy.ui.activities.LoginActivity
import com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity
import com.brasanor.mlapp.legacy.ui.activities.SplashActivity
import com.brasanor.mlapp.legacy.util.DeeplinkingUtils
import com.brasanor.mlapp.messagecenter.messages.CustomMessageActivity
import com.brasanor.push.router.PushType
import io.reactivex.Single
import javax.inject.Inject

/**
 * Turns the data of a tapped push message into the screen it names. The message's `type` picks the kind
 * ([PushType]) and its `value` carries the id (as the app's push messages carry them). The app's own links open the shopping screens (its splash loads
 * what they name).
 */
class PushRouter @Inject constructor(private val context: Context) {

    /**
     * The mapping runs again on each subscription, and an IllegalArgumentException or a
     * NumberFormatException from it becomes onError.
     */
    fun getIntent(params: Map<String, String?>): Single<Intent> = Single.fromCallable { intentFor(pushType(params)) }

    fun pushType(params: Map<String, String?>): PushType {
        // A blank value counts as absent, so a value made only of spaces makes required() throw.
        val value = params["value"]?.takeIf { it.isNotBlank() }
        // Only the types that need an id call this; login, stores and orders accept a message
        // without a value.
        fun required() = value ?: throw IllegalArgumentException("Push message without a value: $params")
        // A missing or unknown type throws. Title and package fall back to empty text where the
        // target needs text, while webview keeps a null title.
        return when (val type = params["type"]) {
            "login" -> PushType.Login
            "stores" -> PushType.NearStores
            "reset_password" -> PushType.ResetPassword(required())
            "webview" -> PushType.WebView(params["title"], required())
            "product_list" -> PushType.ProductList(params["title"].orEmpty(), required())
            "selection" -> PushType.ProductsWithSelection(
                params["products"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }, required()
            )
            "category" -> PushType.ProductsWithSelection(category = required(), subcategory = params["subcategory"])
            "search" -> PushType.ProductsWithSearch(required())
            "orders" -> PushType.OrdersList
            "order" -> PushType.OrderTracking(required(), params["package"].orEmpty())
            "product" -> PushType.ProductDetails(required())
            else -> throw IllegalArgumentException("Unknown push type: $type")
        }
    }

    /**
     * ProductList sends its raw uri to the splash screen, while WebView lets the system resolve
     * the link. OrderTracking passes the order id as an Int, so a non-numeric id throws
     * NumberFormatException here.
     */
    private fun intentFor(type: PushType): Intent = when (type) {
        is PushType.Login -> LoginActivity.launchFrom(context)
        // the e-mailed reset link's hash: the new password is typed on the reset screen
        is PushType.ResetPassword -> Intent().setClassName(context, "com.brasanor.mlapp.account.resetpass.ui.ResetPassActivity")
            .putExtra("extra.reset.pass.hash", type.hash)
        is PushType.NearStores -> appLink("lojas")
        // a message of the message center (message:<id>) opens as its rich push does
        is PushType.WebView -> if (type.providedUri.orEmpty().startsWith("message:"))
            // A "message:" uri opens the message activity with that uri as its data; any other uri
            // becomes a plain VIEW intent left to the system.
            Intent("com.urbanairship.VIEW_RICH_PUSH_MESSAGE", Uri.parse(type.providedUri), context, CustomMessageActivity::class.java)
        else Intent(Intent.ACTION_VIEW, Uri.parse(type.providedUri))
        is PushType.ProductList -> Intent(Intent.ACTION_VIEW, Uri.parse(type.providedUri), context, SplashActivity::class.java)
        is PushType.ProductsWithSelection -> when {
            // When selectionId is set the category is not looked at. productIds ["a","b"] gives
            // selecao/<encoded id>?produtos=a,b, with the ids joined unencoded; a null list adds
            // no query.
            type.selectionId != null -> appLink("selecao/${Uri.encode(type.selectionId)}" +
                (type.productIds?.let { "?produtos=" + it.joinToString(",") } ?: ""))
            // The subcategory is added as a further encoded path segment only when it is present.
            type.category != null ->
                appLink("categoria/${Uri.encode(type.category)}" + (type.subcategory?.let { "/" + Uri.encode(it) } ?: ""))
            else -> throw IllegalArgumentException("Selection push without selection or category")
        }
        is PushType.ProductsWithSearch -> appLink("busca/${Uri.encode(type.keyword)}")
        is PushType.OrdersList -> appLink("pedidos")
        is PushType.OrderTracking -> Intent(context, OrderDetailActivity::class.java)
            .putExtra(OrderDetailActivity.ORDER_ID_ARG, type.orderId.toInt())
        is PushType.ProductDetails -> appLink("produto/${Uri.encode(type.productId)}")
    }

    private fun appLink(path: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("${DeeplinkingUtils.APP_SCHEME}://$path"), context, SplashActivity::class.java)
}

/*
 * Matches incoming app links against a fixed list of URI templates and opens the screen of the
 * matching handler. params compares scheme and host, then each path segment, and collects
 * placeholder segments and query parameters into a Bundle. dispatchFrom tries the entries in
 * order, adds the intent's own extras and the whole link, and starts what the handler returns.
 * supportsUri only checks whether some template matches.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import app.resetpassword.DeepLinkArgs
import com.brasanor.deeplink.handler.MagaluPayDeepLinks
import com.brasanor.deeplink.handler.OneLinkDeepLinks
import com.brasanor.deeplink.handler.OrdersDeepLinks
import com.brasanor.deeplink.handler.PlatformDeepLinks
import com.brasanor.deeplink.handler.home.HomeInAppIntentHandler
import com.brasanor.deeplink.handler.home.HomeIntentHandler
import com.brasanor.deeplink.handler.productdetail.ProductDetailInAppIntentHandler
import com.brasanor.deeplink.handler.productdetail.ProductDetailIntentHandler
import com.brasanor.deeplink.handler.resetpassword.ResetPasswordIntentHandler
import javax.inject.Inject
import mz.homedeeplink.HomeDeepLinkArgs
import mz.productdetaildeeplink.ProductDetailDeepLinkArgs

/**
 * The deep link registry, as DeepLinkDispatch's processor generates it from the handlers' annotations: each URI
 * template names its handler. A template's `{name}` segment matches any one path segment and hands it on as the
 * extra `name`, with the link's query parameters and the whole link as `deep_link_uri`.
 */
class DeepLinkDelegate @Inject constructor() {

    /**
     * The template is parsed once. target gets the activity and the collected extras and returns
     * what to start, an Intent or a TaskStackBuilder.
     */
    private class Entry(template: String, val target: (Activity, Bundle) -> Any?) {
        val uri: Uri = Uri.parse(template)
    }

    private val entries = listOf(
        Entry("app://miniapp/{slug}") { a, e -> PlatformDeepLinks.launchMiniappIntent(a, e) },
        Entry("app://home") { a, e -> HomeIntentHandler.handleDeepLink(a, HomeDeepLinkArgs(e.getString(URI, ""))) },
        Entry("app://inapp/home") { a, e -> HomeInAppIntentHandler.handleDeepLink(a, HomeDeepLinkArgs(e.getString(URI, ""))) },
        Entry("app://product/{productId}") { a, e -> ProductDetailIntentHandler.handleDeepLink(a, productArgs(e)) },
        Entry("app://inapp/product/{productId}") { a, e -> ProductDetailInAppIntentHandler.handleDeepLink(a, productArgs(e)) },
        Entry("app://reset-password") { a, e -> ResetPasswordIntentHandler.handleDeepLink(a, DeepLinkArgs(e.getString("email"))) },
        Entry("app://orders") { a, _ -> OrdersDeepLinks.ordersIntent(a) },
        Entry("app://orders/{orderId}/{packageId}") { a, e -> OrdersDeepLinks.ordersByIdIntent(a, e) },
        Entry("app://onelink") { a, _ -> OneLinkDeepLinks.launchOneLinkIntent(a) },
        Entry("app://magalupay") { a, _ -> MagaluPayDeepLinks.home(a) },
        Entry("app://magalupay/pix") { a, _ -> MagaluPayDeepLinks.homePix(a) },
        Entry("app://magalupay/pix/keys") { a, _ -> MagaluPayDeepLinks.pixKeys(a) },
        Entry("app://magalupay/pix/claim") { a, e -> MagaluPayDeepLinks.pixClaim(a, e) },
        Entry("app://magalupay/modules") { a, e -> MagaluPayDeepLinks.modules(a, e) },
        Entry("app://magalupay/register") { a, e -> MagaluPayDeepLinks.register(a, e) },
        Entry("app://magalupay/cartoes") { a, _ -> MagaluPayDeepLinks.cartoes(a) }
    )

    /**
     * Only matching is checked here; no extras are merged and nothing starts.
     */
    fun supportsUri(uri: String?): Boolean = uri != null && entries.any { params(it.uri, Uri.parse(uri)) != null }

    /** Opens the screen of the activity's link; false when no handler matches it. */
    fun dispatchFrom(activity: Activity): Boolean {
        // A launch with no link data dispatches nothing.
        val uri = activity.intent?.data ?: return false
        for (entry in entries) {
            val extras = params(entry.uri, uri) ?: continue
            // Intent extras go in after the link's parameters, so an extra with the same name
            // wins. deep_link_uri is set last and always holds the link.
            activity.intent.extras?.let { extras.putAll(it) }
            extras.putString(URI, uri.toString())
            // A target of any other type, null included, starts nothing, yet the link still counts
            // as handled.
            when (val target = entry.target(activity, extras)) {
                is Intent -> start(activity, target)
                is TaskStackBuilder -> if (target.intentCount > 0) {
                    // When the activity was started for a result, only the stack's last intent is
                    // started, so the result can be forwarded; otherwise the whole stack opens.
                    if (activity.callingActivity != null) start(activity, target.editIntentAt(target.intentCount - 1)!!)
                    else target.startActivities()
                }
            }
            return true
        }
        return false
    }

    /** Asked for a result, the link's screen (alone) answers the one that asked. */
    private fun start(activity: Activity, intent: Intent) = activity.startActivity(
        if (activity.callingActivity != null) intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) else intent
    )

    /** The template's parameters taken from the link, or null when the link doesn't match the template. */
    private fun params(template: Uri, uri: Uri): Bundle? {
        // Scheme and host compare ignoring case, while literal path segments below must match
        // exactly.
        if (!template.scheme.equals(uri.scheme, true) || !template.host.equals(uri.host, true)) return null
        val names = template.pathSegments
        val values = uri.pathSegments
        if (names.size != values.size) return null
        val bundle = Bundle()
        for (i in names.indices) {
            val name = names[i]
            if (name.startsWith("{") && name.endsWith("}")) {
                bundle.putString(name.substring(1, name.length - 1), values[i])
            } else if (name != values[i]) {
                return null
            }
        }
        if (uri.isHierarchical) uri.queryParameterNames.forEach { bundle.putString(it, uri.getQueryParameter(it)) }
        return bundle
    }

    /**
     * productId defaults to empty. seller_id comes from a query parameter or intent extra of that
     * name, else it is null.
     */
    private fun productArgs(extras: Bundle) =
        ProductDetailDeepLinkArgs(extras.getString("productId", ""), extras.getString("seller_id"))

    private companion object {
        const val URI = "deep_link_uri"
    }
}

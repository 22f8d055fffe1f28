/*
 * Turns product-link arguments into a URI on the app's own scheme and starts the splash activity
 * with it as a view intent.
 */
package mz.productdetaildeeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brasanor.mlapp.legacy.ui.activities.SplashActivity
import com.brasanor.mlapp.legacy.util.DeeplinkingUtils

/** The product link's arguments: the product id and, when the link names one, its seller. */
data class ProductDetailDeepLinkArgs(val productId: String, val sellerId: String?)

/**
 * Opens the product detail through the app's own product link (the splash loads the product and opens its
 * screen); a link from inside the app keeps the current task.
 */
class ProductDetailDeepLinkDispatcher {
    fun dispatch(context: Context, args: ProductDetailDeepLinkArgs, isInAppDeeplink: Boolean) {
        // The id is URI-encoded, so a slash or space stays within one path segment: "a b" becomes
        // "a%20b".
        val uri = Uri.parse("${DeeplinkingUtils.APP_SCHEME}://produto/${Uri.encode(args.productId)}")
        val intent = Intent(Intent.ACTION_VIEW, uri, context, SplashActivity::class.java)
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one, so links
        // from outside the app always get the flag.
        if (!isInAppDeeplink) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

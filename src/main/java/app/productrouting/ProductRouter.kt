/*
 * Builds an ACTION_VIEW intent for a product id.
 */
package app.productrouting

import android.content.Context
import android.content.Intent
import android.net.Uri

/** A product's page: the app's own product link. */
class ProductRouter {
    /**
     * setPackage keeps the link inside this app, so no other app can answer it.
     */
    fun productIntent(context: Context, productId: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("com.brasanor.mlapp://produto/$productId")).setPackage(context.packageName)
}

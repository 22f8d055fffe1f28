/*
 * Opens the sellers screen for a page, asking its supplier for the activity only at call time.
 */
package mz.productview

import android.app.Activity
import com.brasanor.mlapp.productdetail.buybox.view.SellersByProductActivity
import mz.productpage.ProductPage

/** Where the product page goes: the list of all the sellers of the product. */
class NavigationDelegate(private val activity: () -> Activity?) {
    fun openSellers(page: ProductPage) {
        // With no activity, the call does nothing.
        val screen = activity() ?: return
        // The sellers are copied into an ArrayList for the intent. The two arguments after the
        // title are passed as null.
        screen.startActivity(
            SellersByProductActivity.createIntent(
                screen, page.sku, ArrayList(page.sellers), page.imageUrl, page.title, null, null, page.brand
            )
        )
    }
}

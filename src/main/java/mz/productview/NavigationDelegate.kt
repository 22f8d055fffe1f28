package mz.productview

import android.app.Activity
import com.brasanor.mlapp.productdetail.buybox.view.SellersByProductActivity
import mz.productpage.ProductPage

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** Where the product page goes: the list of all the sellers of the product. */
class NavigationDelegate(private val activity: () -> Activity?) {
    fun openSellers(page: ProductPage) {
        val screen = activity() ?: return
        screen.startActivity(
            SellersByProductActivity.createIntent(
                screen, page.sku, ArrayList(page.sellers), page.imageUrl, page.title, null, null, page.brand
            )
        )
    }
}

/*
 * Reads and changes the customer's wishlist through the app's ApiGee client with blocking Retrofit
 * calls, so callers must stay off the main thread. page asks for 15 products at a time and
 * converts each into a WishlistItem. remove deletes one product by sku. A non-2xx answer throws an
 * IOException naming the status code.
 */
package mz.wishlistpresentation

import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.networking.ApiGee
import javax.inject.Inject
import mz.session.SessionManager

// The customer's wishlist at the servers
// (v1/wishlist/{customer_id}/products, a page at a time; DELETE of one product).
class WishlistRepository @Inject constructor(private val session: SessionManager) {

    class Page(val items: List<WishlistItem>, val next: String?)

    private val api: ApiGee get() = MLApplication.get().coreComponent().apigee()

    private fun customerId(): String = session.sessionId() ?: throw IllegalStateException("no customer")

    fun page(page: Int): Page {
        val response = api.getWishlist(CONTENT_TYPE, customerId(), LIMIT, page).execute()
        if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code()}")
        val body = response.body()
        /**
         * Builds image as a template such as path/{w}x{h}/name, which WishListHelper fills later;
         * a product without image or imagePath gets null.
         */
        val items = body?.products.orEmpty().map { product ->
            val image = product.image?.let { "${product.imagePath}/{w}x{h}/$it" }.takeIf { product.imagePath != null }
            WishlistItem(product.id, product.title, product.price.toDouble(), image)
        }
        return Page(items, body?.next)
    }

    fun remove(sku: String) {
        val response = api.deleteWishlistProduct(customerId(), sku).execute()
        if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code()}")
    }

    private companion object {
        const val CONTENT_TYPE = "application/json"
        const val LIMIT = 15
    }
}

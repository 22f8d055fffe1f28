/*
 * Fills a product's image address template with a size, replacing {w} and {h}; no image gives
 * null.
 */
package mz.wishlisthelper

import javax.inject.Inject
import mz.wishlistpresentation.WishlistItem

// The address of a wishlist product's image at a size.
class WishListHelper @Inject constructor() {
    fun imageUrl(item: WishlistItem, width: Int, height: Int): String? =
        item.image?.replace("{w}", width.toString())?.replace("{h}", height.toString())
}

/*
 * The render model copied from the presenter's state, and the one-time navigation effect that goes
 * back or home.
 */
package mz.recentpresentation

import mz.product.ProductItem

// What the recent-products screen shows, and where it goes.
data class RecentProductsViewModel(
    val loading: Boolean,
    val swiping: Boolean,
    val items: List<ProductItem>?,
    val error: Throwable?
)

data class RecentProductsEffect(val destination: Destination) {
    enum class Destination { BACK, HOME }
}

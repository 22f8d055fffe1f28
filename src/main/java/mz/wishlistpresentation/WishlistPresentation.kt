/*
 * Holds the plain types that pass between the wishlist repository, its presenter and the screen.
 */
package mz.wishlistpresentation

// The wishlist screen's state and one-off commands.

/** A product on the wishlist. */
data class WishlistItem(val sku: String, val title: String?, val price: Double, val image: String?)

/**
 * The screen's state. [items] is only the page just loaded (the screen appends it); [message] names the next page
 * (empty when there is none).
 */
data class WishlistState(
    val isReady: Boolean = false,
    val isEmpty: Boolean = false,
    val hasError: Boolean = false,
    val isRefreshing: Boolean = false,
    val message: String? = null,
    val items: List<WishlistItem>? = null
)

/**
 * One-off instructions from the presenter to the screen: open a product, open the navigation, or
 * set up the toolbar.
 */
sealed class ViewCommand {
    data class OpenProductDetail(val sku: String) : ViewCommand()
    object OpenNavigation : ViewCommand()
    data class SetupToolbar(val showFavoriteOptions: Boolean) : ViewCommand()
}

package mz.wishlistcommand

// What the wishlist screen asks its presenter.
sealed class WishListCommand {
    /** The screen was created. */
    object ScreenLoad : WishListCommand()

    /** The screen was shown. */
    object ScreenView : WishListCommand()

    /** Load the wishlist from its first page. */
    object Home : WishListCommand()

    /** Load the next page. */
    object NextPage : WishListCommand()

    /** The toolbar's "how it works". */
    object HowItWorks : WishListCommand()

    /** A product of the list was picked. */
    data class OpenProduct(val sku: String) : WishListCommand()

    /** Take a product off the wishlist. */
    data class RemoveProduct(val sku: String) : WishListCommand()
}

/*
 * Holds what a product window card shows and the two clicks it sends back. Each click carries the
 * whole model, so the handler gets the product's id, wishlist state and icons together.
 */
package core.productwindowdisplay

import androidx.annotation.DrawableRes

/** A highlighted product: its picture, texts, price and wishlist icons (0: no wishlist icon). */
data class ProductWindowDisplayModel(
    private val id: String,
    private val title: String,
    private val price: String,
    private val brand: String,
    private val imageUrl: String,
    private val imageAspectRatio: Float = 1f,
    private val badgeUrl: String? = null,
    private val cashLabel: String? = null,
    private val isWishlisted: Boolean = false,
    @DrawableRes private val selectedIcon: Int = 0,
    @DrawableRes private val unselectedIcon: Int = 0
) {
    fun id() = id
    fun title() = title
    fun price() = price
    fun brand() = brand
    fun imageUrl() = imageUrl
    fun imageAspectRatio() = imageAspectRatio
    fun badgeUrl() = badgeUrl
    fun cashLabel() = cashLabel
    /**
     * False for a null, empty or blank label, so a label of "  " is hidden.
     */
    fun showCashLabel() = !cashLabel.isNullOrBlank()
    fun isWishlisted() = isWishlisted
    fun selectedIcon() = selectedIcon
    fun unselectedIcon() = unselectedIcon
}

/**
 * Both actions carry the same model type; only the subclass tells a product tap from a wishlist
 * tap.
 */
sealed class ProductWindowDisplayAction {
    data class ProductClick(val model: ProductWindowDisplayModel) : ProductWindowDisplayAction()
    data class WishlistClick(val model: ProductWindowDisplayModel) : ProductWindowDisplayAction()
}

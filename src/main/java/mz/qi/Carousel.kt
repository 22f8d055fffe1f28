/*
 * Models a carousel of either banners or highlighted products, together with the actions it emits.
 * BannerAdapter sends BannerClicked with the index into the banner list, not the adapter position.
 */
package mz.qi

import core.productwindowdisplay.ProductWindowDisplayModel
import mz.banner.Banner

/** FULL: each banner the list's width; CARD: the next banner peeks in at the side. */
enum class SizeMode {
    FULL,
    CARD
}

/** A carousel: its title, the "see all" text, and its pages (banners, or highlighted products). */
data class CarouselModel(
    val title: String?,
    val actionText: String? = null,
    val banners: List<Banner> = emptyList(),
    val items: List<ProductWindowDisplayModel> = emptyList(),
    val sizeMode: SizeMode = SizeMode.FULL
)

/**
 * These are the events a carousel reports to its subscriber: item events carry the product model
 * itself, and ActionClicked carries no data.
 */
sealed class CarouselAction {
    /** A banner tapped, or the page the carousel came to (its index). */
    data class BannerClicked(val position: Int, val banner: Banner) : CarouselAction()
    /** The product page the carousel came to. */
    data class ItemSelected(val position: Int, val item: ProductWindowDisplayModel) : CarouselAction()
    data class ProductClicked(val item: ProductWindowDisplayModel) : CarouselAction()
    data class WishlistClicked(val item: ProductWindowDisplayModel) : CarouselAction()
    object ActionClicked : CarouselAction()
}

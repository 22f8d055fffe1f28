/*
 * Reports only OpenBasket actions, joining the product fields, the seller's description and the
 * seller's 1-based list position into one pipe-separated label.
 */
package mz.buyboxtracking

import io.reactivex.functions.Consumer
import mz.buyboxsellers.SellersAction
import mz.model.Seller
import mz.tracking.TrackerManager

/** The sellers screen's analytics: a seller's offer put in the basket, with the product and its position in the list. */
class SellersTracking(
    private val productId: String?,
    private val productDescription: String?,
    private val productCategory: String?,
    private val productSubCategory: String?,
    private val productBrand: String?,
    private val trackerManager: TrackerManager,
    private val sellers: List<Seller>
) : Consumer<SellersAction> {

    override fun accept(action: SellersAction) {
        when (action) {
            is SellersAction.OpenBasket -> trackerManager.trackEvent(
                "Produto - Lojas",
                "Adicionar a sacola",
                listOf(productId, productDescription, productCategory, productSubCategory, productBrand,
                    action.seller.description, (sellers.indexOf(action.seller) + 1).toString())
                    .joinToString(" | ") { it.orEmpty() }
            )
        }
    }
}

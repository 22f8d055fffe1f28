/*
 * Builds the RecyclerView adapter for a seller's products. It is an
 * AsyncListDifferDelegationAdapter with one delegate that inflates item_seller_product rows.
 * Binding hands each row to ProductListItemComponent and records an impression. A tap opens the
 * product, tracks the click and reports the outcome on the shared uiEvents subject.
 */
package mz.selleradapter

import androidx.recyclerview.widget.DiffUtil
import app.productrouting.ProductRouter
import com.brasanor.seller.R
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import io.reactivex.subjects.PublishSubject
import mz.productlist.ProductListItemComponent
import mz.recommendation.SellerRecommendationsTracker
import mz.router.ScreenRouter
import mz.sellermodel.ProductItem
import mz.sellertracker.SellerInformationTracker
import mz.uievent.UiEvent

/** The list of the seller's products: each row shows the product and opens its page. */
class ProductAdapterFactory(
    private val screenRouter: ScreenRouter,
    private val productListItemComponent: ProductListItemComponent,
    private val productRouter: ProductRouter,
    private val recommendationsTracker: SellerRecommendationsTracker,
    private val sellerInformationTracker: SellerInformationTracker,
    private val uiEvents: PublishSubject<UiEvent>,
    private val cid: String?
) {
    fun create(): AsyncListDifferDelegationAdapter<ProductItem> =
        AsyncListDifferDelegationAdapter(DIFF, productDelegate())

    private fun productDelegate() = adapterDelegate<ProductItem, ProductItem>(R.layout.item_seller_product) {
        itemView.setOnClickListener {
            try {
                // The cid travels with the product intent as the "extra.cid" extra. Tracking and
                // the Opened event run only after the start succeeds; if no activity can handle
                // the intent, an Error event for the same id is sent instead.
                context.startActivity(productRouter.productIntent(context, item.id).putExtra("extra.cid", cid))
                sellerInformationTracker.trackProductClick(null, item.id)
                uiEvents.onNext(UiEvent.Opened(item.id))
            } catch (e: android.content.ActivityNotFoundException) {
                uiEvents.onNext(UiEvent.Error(item.id))
            }
        }
        bind {
            productListItemComponent.bind(itemView, item)
            // An impression is tracked on every bind, so a row that is rebound is counted again.
            // adapterPosition is the row's position at bind time.
            recommendationsTracker.trackImpression(item.id, adapterPosition)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ProductItem>() {
            // Rows with the same id are the same row. Data-class equality decides whether the row
            // is rebound, so a changed price or image redraws it in place.
            override fun areItemsTheSame(oldItem: ProductItem, newItem: ProductItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ProductItem, newItem: ProductItem) = oldItem == newItem
        }
    }
}

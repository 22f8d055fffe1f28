/*
 * Holds the products of all pages loaded so far in one list. submitList replaces that list and
 * addItems appends the next page. Every row is bound through ProductListItemComponent. A tap
 * tracks the click when tracking is on, then starts the product's screen through ProductRouter.
 */
package app.productadapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LandingPageTracker
import app.landing.LandingPageView
import app.loading.LoadingAction
import app.productrouting.ProductRouter
import com.brasanor.mlapp.R
import com.brasanor.product.ProductViewModel
import com.brasanor.world.model.World
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mz.productlist.ProductListItemComponent
import mz.sellermodel.ProductItem

/** A landing page's products, two to a row (view type [VIEW_TYPE]); a tap opens the product's page. */
class ProductListAdapter(
    private val activity: Activity,
    private val productRouter: ProductRouter,
    private val tracker: LandingPageTracker,
    private val productListItemComponent: ProductListItemComponent,
    private val world: World?,
    private val searchTerm: String?,
    private val pageType: String,
    private val screenTitle: String,
    private val view: LandingPageView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val products = mutableListOf<ProductViewModel>()
    private val loading = PublishSubject.create<LoadingAction>()
    /**
     * Off until setTrackingEnabled(true), so clicks go untracked by default.
     */
    private var trackingEnabled = false

    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    fun loadingActions(): Observable<LoadingAction> = loading

    /**
     * The adapter's own list, not a copy, so later submits and appends show through it.
     */
    fun items(): List<ProductViewModel> = products

    /**
     * Replaces everything and redraws all rows; null empties the list.
     */
    fun submitList(items: List<ProductViewModel>?) {
        products.clear()
        products.addAll(items.orEmpty())
        notifyDataSetChanged()
    }

    /**
     * Appends without touching existing rows: with 20 products shown and 20 more added, rows 20 to
     * 39 are reported inserted. Null adds nothing.
     */
    fun addItems(items: List<ProductViewModel>?) {
        val start = products.size
        products.addAll(items.orEmpty())
        notifyItemRangeInserted(start, items.orEmpty().size)
    }

    override fun getItemCount() = products.size

    override fun getItemViewType(position: Int) = VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_seller_product, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        // A missing price stays null after the Double conversion.
        productListItemComponent.bind(holder.itemView, ProductItem(product.sku, product.title, product.price?.toDouble(), product.imageUrl))
        // The position is read when tapped, not when bound, so rows shifted by later inserts
        // report where they are now.
        holder.itemView.setOnClickListener { open(product, holder.adapterPosition) }
    }

    private fun open(product: ProductViewModel, position: Int) {
        if (trackingEnabled) tracker.trackProductClick(view.pagePath, pageType, screenTitle, searchTerm, product, position)
        // Opens by the tracking product's id, falling back to the sku when that id is null.
        activity.startActivity(productRouter.productIntent(activity, product.infoTrackableProduct.id ?: product.sku))
    }

    companion object {
        /**
         * Every row gets this view type, since getItemViewType returns nothing else.
         */
        const val VIEW_TYPE = 99
    }
}

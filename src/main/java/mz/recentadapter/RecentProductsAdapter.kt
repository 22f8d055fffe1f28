/*
 * Shows recently viewed products in a RecyclerView, binding each row through one shared
 * ProductListItemComponent and diffing lists by product id. A tap is tracked first, then opens the
 * product page when the item has an id.
 */
package mz.recentadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.productrouting.ProductRouter
import com.brasanor.product.Product
import mz.product.ProductItem
import mz.productlist.ProductListItemComponent
import mz.recentanalytics.InputsAnalyticsTracker
import mz.recentproducts.R
import mz.sellermodel.ProductItem as ProductRow

// The recently viewed products, one row each (picture, title,
// price); a tap opens the product's page.
class RecentProductsAdapter(
    private val context: Context,
    private val productRouter: ProductRouter,
    private val tracker: InputsAnalyticsTracker,
    private val component: ProductListItemComponent
) : ListAdapter<ProductItem, RecentProductsAdapter.Holder>(SAME_PRODUCT) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_seller_product, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        /**
         * A missing title falls back to the name, and a missing id to an empty string.
         */
        component.bind(holder.itemView, ProductRow(item.id.orEmpty(), item.title ?: item.name.orEmpty(), item.price().toDouble(), imageUrl(item)))
        holder.itemView.setOnClickListener {
            // Uses the holder's position at the time of the tap, not the one it was bound with.
            tracker.trackProductClick(item, holder.adapterPosition)
            item.id?.let { id -> context.startActivity(productRouter.productIntent(context, id)) }
        }
    }

    /**
     * Only a Product with both a path and an image gets a picture: path p and image a.jpg give
     * p/400x400/a.jpg.
     */
    private fun imageUrl(item: ProductItem): String? =
        (item as? Product)?.takeIf { it.imagePath != null && it.image != null }?.let { "${it.imagePath}/400x400/${it.image}" }

    private companion object {
        val SAME_PRODUCT = object : DiffUtil.ItemCallback<ProductItem>() {
            override fun areItemsTheSame(old: ProductItem, new: ProductItem) = old.id == new.id
            // A row with the same id but unequal content is rebound.
            override fun areContentsTheSame(old: ProductItem, new: ProductItem) = old == new
        }
    }
}

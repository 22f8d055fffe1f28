/*
 * Shows wishlist products in a RecyclerView from the adapter's items list and turns gestures into
 * commands. A tap sends OpenProduct with the product's sku to the commands subject. A long press
 * shows ActionSheet, whose confirm button calls back with an ActionSheetEvent for that product.
 */
package mz.wishlistadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.reactivex.subjects.PublishSubject
import mz.dimension.DimensionAssigner
import mz.price.PriceFormatter
import mz.wishlist.R
import mz.wishlistcommand.WishListCommand
import mz.wishlisthelper.WishListHelper
import mz.wishlistpresentation.WishlistItem

// The wishlist's rows: a tap opens the product, a long
// press offers to take it off the list.

/** The product a removal was confirmed for. */
class ActionSheetEvent(val item: WishlistItem)

/** Asks to confirm a product's removal. */
class ActionSheet(private val fragmentManager: FragmentManager, private val onRemove: (ActionSheetEvent) -> Unit) {
    fun show(context: Context, item: WishlistItem) {
        // After onSaveInstanceState the request is dropped silently, so no dialog is built once
        // the state is saved.
        if (fragmentManager.isStateSaved) return
        AlertDialog.Builder(context)
            .setMessage(item.title)
            .setPositiveButton(R.string.wishlist_remove) { _, _ -> onRemove(ActionSheetEvent(item)) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

class WishlistAdapter(
    private val context: Context?,
    private val actionSheet: ActionSheet?,
    private val commands: PublishSubject<WishListCommand>,
    private val priceFormatter: PriceFormatter,
    private val dimensionAssigner: DimensionAssigner,
    private val wishListHelper: WishListHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled from outside; the adapter never changes the list or notifies itself, so whoever
     * changes it must call the notify methods.
     */
    val items: MutableList<WishlistItem>? = mutableListOf()

    override fun getItemCount() = items?.size ?: 0

    /**
     * Inflates with the constructor's context when one was given, else with the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_seller_product, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.product_title).text = item.title
        view.findViewById<TextView>(R.id.product_price).text = priceFormatter.format(item.price)
        val image = view.findViewById<ImageView>(R.id.product_image)
        // The same size serves as width and height, so the image address asks for a square
        // picture.
        val size = dimensionAssigner.imageSize(view.context)
        val url = wishListHelper.imageUrl(item, size, size)
        // Without an address the image is cleared, so a recycled row does not keep the previous
        // product's picture.
        if (url.isNullOrEmpty()) image.setImageDrawable(null) else Picasso.with(view.context).load(url).into(image)
        view.setOnClickListener { commands.onNext(WishListCommand.OpenProduct(item.sku)) }
        view.setOnLongClickListener {
            actionSheet?.show(it.context, item)
            // Reports the long press as consumed only when an action sheet exists to offer the
            // removal.
            actionSheet != null
        }
    }
}

/*
 * Builds the order history's item adapter and binds each row. A row shows the order number and
 * status and loads the first picture. A click tracks the tap, sends an analytics map and opens the
 * order detail. Click subscriptions go into the shared composite the caller owns. A recycled row's
 * previous subscription is found through a view tag and removed before a new one is added.
 */
package mz.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import mz.adapter.ItemAdapter
import mz.model.OrderItem
import mz.orders.OrderRouter
import mz.orders.OrderTracker
import mz.resources.R
import mz.transformer.QuickFilterActionToMapTransformer

/**
 * The order history's list: each order shows its number, status and first product's picture; a tap is tracked
 * and opens the order's detail.
 */
class OrderHistoryAdapterBuilder(
    private val orderRouter: OrderRouter,
    private val orderTracker: OrderTracker,
    private val disposables: CompositeDisposable,
    private val analytics: PublishRelay<Map<String, String>>,
    private val quickFilterActionToMapTransformer: QuickFilterActionToMapTransformer
) {
    /**
     * Every row uses the same layout and is filled by bind.
     */
    fun build(): ItemAdapter<OrderItem> = ItemAdapter(R.layout.item_order_history_newer) { view, item -> bind(view, item) }

    private fun bind(view: View, item: OrderItem) {
        val context = view.context
        // The order number is inserted into a formatted string resource.
        view.findViewById<TextView>(R.id.order_number).text = context.getString(R.string.order_number, item.orderNumber)
        view.findViewById<TextView>(R.id.order_status).setText(item.status)
        val image = view.findViewById<ImageView>(R.id.order_image)
        // A blank or missing first image cancels any pending load and clears the picture. Without
        // this, a recycled row could show an earlier order's image.
        item.images.firstOrNull()?.takeIf { it.isNotEmpty() }?.let { Picasso.with(context).load(it).into(image) }
            ?: run { Picasso.with(context).cancelRequest(image); image.setImageDrawable(null) }
        (view.getTag(R.id.order_image) as? Disposable)?.let { disposables.remove(it) }
        val clicks = RxView.clicks(view).subscribe {
            orderTracker.track()
            // The map is built from the screen name "Meus pedidos", the action "clique" and the
            // order number, then pushed to the analytics relay.
            analytics.accept(quickFilterActionToMapTransformer.transform("Meus pedidos", "clique", item.orderNumber))
            context.startActivity(orderRouter.orderDetail(context, item.orderId))
        }
        // Stored under the image's id as the tag key so the next bind of this view can find and
        // remove it.
        view.setTag(R.id.order_image, clicks)
        disposables.add(clicks)
    }
}

/*
 * Shows each mini-app order's title and, on a tap, starts the screen that screenRouter's intents
 * build from the item's slug and the item itself. The item list is fixed at construction, and the
 * click subscriptions live in the caller's CompositeDisposable, so disposing that container ends
 * them.
 */
package mz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.orders.OrderTracker
import mz.orders.R
import mz.router.ScreenRouter
import mz.viewmodel.MiniappOrdersViewModel.MiniappOrderItem

/** Rows of MiniappOrdersActivity: a tap opens that mini-app (its slug as the request) in the mini-app host. */
class MiniappOrdersAdapter(
    private val context: Context,
    private val items: List<MiniappOrderItem>,
    private val screenRouter: ScreenRouter,
    private val orderTracker: OrderTracker,
    private val disposables: CompositeDisposable
) : RecyclerView.Adapter<MiniappOrdersAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txt_miniapp_order_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_miniapp_order, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // RxView.clicks takes over the row's click listener; an error in the click stream is only
        // logged.
        disposables.add(RxView.clicks(holder.itemView).subscribe({
            // Uses the item captured at bind time, so the tap opens the order this row showed.
            context.startActivity(screenRouter.intents().intentWithPayload(context, item.slug, item))
        }, { LogUtil.error(it) }))
    }
}

/*
 * Renders a mixed list of basket rows and passes every tap to the Listener, which owns all
 * changes. show replaces the rows wholesale. getItemViewType maps each row's class to a layout id,
 * and onCreateViewHolder inflates that id directly. onBindViewHolder fills the layout and wires
 * its buttons, so a row type and its layout always agree.
 */
package mz.basket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.checkout.model.BasketContinueViewModel
import com.brasanor.checkout.model.BasketItemViewModel
import com.brasanor.checkout.model.BasketServiceItemViewModel
import com.brasanor.checkout.model.BasketSubtotalsAndShipmentViewModel
import com.squareup.picasso.Picasso
import mz.resources.R
import java.text.NumberFormat
import java.util.Locale

/**
 * The basket's rows: each product (picture, title, seller, price, quantity with - and +, remove), under it its
 * services (the one chosen, tap to change), then the total and the button that goes on to the checkout.
 */
class BasketAdapter(private val listener: Listener) : RecyclerView.Adapter<BasketAdapter.Holder>() {

    interface Listener {
        fun onQuantityChanged(item: BasketItemViewModel, quantity: Int)
        fun onRemove(item: BasketItemViewModel)
        fun onServiceClicked(service: BasketServiceItemViewModel)
        fun onContinue()
    }

    /**
     * Typed as Any because product, service, total and continue rows share one list; the caller
     * decides their order.
     */
    private val rows = ArrayList<Any>()
    /**
     * Formats every price as Brazilian reais.
     */
    private val money = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))

    /**
     * Redraws every row; there is no diffing, so each call rebinds the whole list.
     */
    fun show(items: List<Any>) {
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * The layout id doubles as the view type; any class not matched here, such as
     * BasketContinueViewModel, gets the continue layout.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        is BasketItemViewModel -> R.layout.item_newer_basket_product
        is BasketServiceItemViewModel -> R.layout.item_newer_basket_service
        is BasketSubtotalsAndShipmentViewModel -> R.layout.item_newer_basket_total
        else -> R.layout.item_newer_basket_continue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            is BasketItemViewModel -> bindProduct(view, row)
            is BasketServiceItemViewModel -> {
                view.text(R.id.service_title).text = row.title
                // Shows the first option marked selected as "description — price"; when none is
                // selected, it shows the basket_service_none text.
                view.text(R.id.service_choice).text = row.options.firstOrNull { it.selected == true }
                    ?.let { "${it.description} — ${it.price}" } ?: view.context.getString(R.string.basket_service_none)
                view.setOnClickListener { listener.onServiceClicked(row) }
            }
            is BasketSubtotalsAndShipmentViewModel ->
                view.text(R.id.basket_total).text = view.context.getString(R.string.basket_total_newer, money.format(row.price))
            is BasketContinueViewModel -> view.findViewById<View>(R.id.button_continue).setOnClickListener { listener.onContinue() }
        }
    }

    private fun bindProduct(view: View, item: BasketItemViewModel) {
        val info = item.info
        view.text(R.id.product_title).text = info.description
        view.text(R.id.product_seller).text = info.sellerName
        // Shows the line total, not the unit price: price 10.0 with quantity 3 shows 30.0,
        // formatted in reais.
        view.text(R.id.product_price).text = money.format(info.price * info.quantity)
        view.text(R.id.product_quantity).text = info.quantity.toString()
        // Only a non-empty URL is loaded; a null or empty one leaves the image view as it is.
        info.pictureUrl?.takeIf { it.isNotEmpty() }?.let {
            Picasso.with(view.context).load(it).into(view.findViewById<ImageView>(R.id.product_image))
        }
        view.findViewById<View>(R.id.button_less).apply {
            // Disabled at quantity 1, so minus never asks for 0; removal goes through the remove
            // button.
            isEnabled = info.quantity > 1
            // Sends the new absolute quantity, not a step; the listener reloads the basket, which
            // rebinds this row.
            setOnClickListener { listener.onQuantityChanged(item, info.quantity - 1) }
        }
        view.findViewById<View>(R.id.button_more).setOnClickListener { listener.onQuantityChanged(item, info.quantity + 1) }
        view.findViewById<View>(R.id.button_remove).setOnClickListener { listener.onRemove(item) }
    }

    /**
     * Shorthand for finding a TextView inside the row.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}

/*
 * Shows the checkout's review as rows rebuilt from a list of checkout items plus a few display
 * settings. Callers change items and settings through the public methods, and each change
 * re-renders. render needs the view, so anything set earlier waits until onViewCreated. Taps post
 * events on the shared EventBus for the checkout to act on, and the buy button posts the security
 * code typed.
 */
package mz.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import mz.checkoutevents.EditAddressEvent
import mz.checkoutevents.EditNameEvent
import mz.checkoutevents.EditPhoneEvent
import mz.checkoutevents.PickupStoreReviewEvent
import mz.checkoutevents.PurchaseEvent
import mz.checkoutitems.AddressItem
import mz.checkoutitems.CheckoutItem
import mz.checkoutitems.DeliveryItem
import mz.checkoutitems.DeliveryOption
import mz.checkoutitems.PaymentItem
import mz.checkoutitems.ProductItem
import mz.checkoutsteps.CheckoutStepFragment
import mz.delivery.DeliveryChoice
import mz.delivery.DeliveryKind
import mz.eventbus.EventBus
import mz.price.PriceFormatter
import mz.resources.R
import mz.reviewevents.DeliveryChoiceEvent
import mz.reviewevents.VoucherEvent
import mz.shipping.ShippingOption
import mz.summary.SummaryItem

/**
 * The checkout's review: where the order goes (tap: another address), its products (tap: the basket), each
 * package's ways of delivery (tap: that way; the chosen store: its review), how it is paid (tap: another method;
 * a card asks its security code), a voucher, its totals and "buy". Quantity and delivery rows show as the checkout
 * tells them.
 */
class OrderReviewFragment : CheckoutStepFragment() {

    private val prices = PriceFormatter()
    /**
     * Replaced whole by setItems; each item becomes one or more rows.
     */
    private var items: List<CheckoutItem> = emptyList()
    /**
     * Set by setItems and updateState, and handed back by getState.
     */
    private var state = 0
    /**
     * Whether product rows show the quantity; its first value comes from the single argument.
     */
    private var quantityVisible = false
    /**
     * String resource naming the delivery kind in the summary row.
     */
    private var deliveryKind: Int = R.string.review_delivery_common
    private var shippingOption: ShippingOption? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_review_newer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        quantityVisible = arguments?.getBoolean("single") == true
        view.findViewById<View>(R.id.review_buy).setOnClickListener {
            // Sends the code as typed, empty when the field was never filled.
            EventBus.post(PurchaseEvent(view.findViewById<EditText>(R.id.review_security_code).text.toString()))
        }
        view.findViewById<View>(R.id.review_voucher).setOnClickListener { EventBus.post(VoucherEvent(null)) }
        // Shows items set before the view existed.
        render()
    }

    fun getState() = state

    fun getCustomerId(): String? = null

    fun getSelectedPeriod(): Any? = null

    fun setItems(state: Int, items: List<CheckoutItem>) {
        this.state = state
        this.items = items
        render()
    }

    fun updateState(state: Int, showFields: Boolean) {
        this.state = state
        quantityVisible = showFields
        render()
    }

    fun selectShippingOption(option: ShippingOption?) {
        shippingOption = option
        render()
    }

    fun hideQuantity() = showQuantity(false)
    fun showQuantity() = showQuantity(true)
    fun showPickupStoreDelivery() = showDelivery(R.string.review_delivery_pickup)
    fun showPickupFromStoreDelivery() = showDelivery(R.string.review_delivery_store)
    /**
     * Sets the quantity flag first, so the single render shows both changes.
     */
    fun showCommonDelivery(showQuantity: Boolean) {
        quantityVisible = showQuantity
        showDelivery(R.string.review_delivery_common)
    }
    fun showScheduledDelivery() = showDelivery(R.string.review_delivery_scheduled)

    private fun showQuantity(visible: Boolean) {
        quantityVisible = visible
        render()
    }

    private fun showDelivery(kind: Int) {
        deliveryKind = kind
        render()
    }

    private fun render() {
        // Without a view nothing is drawn, and the settings stay for onViewCreated. Every call
        // rebuilds all rows from scratch.
        val rows = view?.findViewById<LinearLayout>(R.id.review_rows) ?: return
        rows.removeAllViews()
        // The code field shows when any payment asks for a code.
        requireView().findViewById<View>(R.id.review_security_code).visibility =
            if (items.any { it is PaymentItem && it.asksCode }) View.VISIBLE else View.GONE
        // A statement when, so items of other types add no row. Null address parts are dropped and
        // the rest are joined by newlines; a tap posts EditNameEvent. With quantities on, a
        // product of quantity 2 reads its name, (2), a dash and the price, and a missing quantity
        // shows 0; a tap posts EditPhoneEvent. A payment without a name shows the none text; a tap
        // posts EditAddressEvent.
        items.forEach { item ->
            when (item) {
                is AddressItem -> rows.row(R.string.review_address,
                    listOfNotNull(item.recipient, item.line, item.zipcode).joinToString("\n")) { EventBus.post(EditNameEvent()) }
                is ProductItem -> rows.row(R.string.review_product, item.product.basicInformation?.name.orEmpty() +
                    (if (quantityVisible) " (${item.product.quantity ?: 0})" else "") +
                    " — " + prices.format(item.product.finalPrice.toDouble())) { EventBus.post(EditPhoneEvent()) }
                is DeliveryItem -> item.options.forEach { option ->
                    val chosen = option.id == item.selectedId
                    // One row per option, and an id outside 1 to 3 makes getValue throw. Only the
                    // chosen option adds its name and amount.
                    rows.row(R.string.review_delivery, getString(KINDS.getValue(option.id)) +
                        (if (chosen) ": ${option.name} — ${money(option.amount)}" else "")) {
                        // A tap on the chosen option with a store opens that store's review. Any
                        // other tap posts that option as the choice.
                        EventBus.post(if (chosen && item.store != null) PickupStoreReviewEvent(item.store)
                        else DeliveryChoiceEvent(DeliveryChoice(DeliveryOption(item.packageId, option.name, option.amount,
                            option.days), DeliveryKind(option.id))))
                    }
                }
                is PaymentItem -> rows.row(R.string.review_payment,
                    item.name ?: getString(R.string.review_payment_none)) { EventBus.post(EditAddressEvent()) }
                is SummaryItem -> {
                    // Summary rows don't respond to taps. This row shows the delivery kind, then
                    // the chosen shipping name if there is one, then the shipping amount.
                    rows.row(R.string.review_delivery, getString(deliveryKind) +
                        (shippingOption?.name?.let { " — $it" } ?: "") + " — " + money(item.shipping), null)
                    rows.row(R.string.review_total, money(item.total), null)
                }
            }
        }
    }

    /**
     * A null or unparseable amount counts as zero: 12.50 gives 12.5, but 12,50 gives 0.
     */
    private fun money(amount: String?) = prices.format(amount?.toDoubleOrNull() ?: 0.0)

    private fun LinearLayout.row(title: Int, text: String, onClick: (() -> Unit)?) {
        // Inflated against this layout for its layout params, then added once filled.
        val row = layoutInflater.inflate(R.layout.item_review_row_newer, this, false)
        row.findViewById<TextView>(R.id.review_row_title).setText(title)
        row.findViewById<TextView>(R.id.review_row_text).text = text
        onClick?.let { click -> row.setOnClickListener { click() } }
        addView(row)
    }

    override fun toString() = "OrderReviewFragment"

    companion object {
        /** The names of the kinds of delivery (1 conventional, 2 pickup in a store, 3 scheduled). */
        private val KINDS = mapOf(1 to R.string.review_delivery_common, 2 to R.string.review_delivery_pickup,
            3 to R.string.review_delivery_scheduled)

        @JvmStatic
        fun newInstance(isSingle: Boolean) = OrderReviewFragment().apply {
            arguments = Bundle().apply { putBoolean("single", isSingle) }
        }
    }
}

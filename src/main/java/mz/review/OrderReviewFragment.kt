package mz.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import mz.checkoutevents.EditAddressEvent
import mz.checkoutevents.EditNameEvent
import mz.checkoutevents.EditPhoneEvent
import mz.checkoutevents.PurchaseEvent
import mz.checkoutitems.AddressItem
import mz.checkoutitems.CheckoutItem
import mz.checkoutitems.PaymentItem
import mz.checkoutitems.ProductItem
import mz.checkoutsteps.CheckoutStepFragment
import mz.eventbus.EventBus
import mz.price.PriceFormatter
import mz.resources.R
import mz.reviewevents.VoucherEvent
import mz.shipping.ShippingOption
import mz.summary.SummaryItem

/**
 * The checkout's review: where the order goes (tap: another address), its products (tap: the basket), how it is
 * paid (tap: another method), a voucher, its totals and "buy". Quantity and delivery rows show as the checkout
 * tells them.
 */
class OrderReviewFragment : CheckoutStepFragment() {

    private val prices = PriceFormatter()
    private var items: List<CheckoutItem> = emptyList()
    private var state = 0
    private var quantityVisible = false
    private var deliveryKind: Int = R.string.review_delivery_common_k4c2
    private var shippingOption: ShippingOption? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_review_k4c2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        quantityVisible = arguments?.getBoolean("single") == true
        view.findViewById<View>(R.id.review_buy).setOnClickListener { EventBus.post(PurchaseEvent()) }
        view.findViewById<View>(R.id.review_voucher).setOnClickListener { EventBus.post(VoucherEvent(null)) }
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
    fun showPickupStoreDelivery() = showDelivery(R.string.review_delivery_pickup_k4c2)
    fun showPickupFromStoreDelivery() = showDelivery(R.string.review_delivery_store_k4c2)
    fun showCommonDelivery(showQuantity: Boolean) = showDelivery(R.string.review_delivery_common_k4c2)
    fun showScheduledDelivery() = showDelivery(R.string.review_delivery_scheduled_k4c2)

    private fun showQuantity(visible: Boolean) {
        quantityVisible = visible
        render()
    }

    private fun showDelivery(kind: Int) {
        deliveryKind = kind
        render()
    }

    private fun render() {
        val rows = view?.findViewById<LinearLayout>(R.id.review_rows) ?: return
        rows.removeAllViews()
        items.forEach { item ->
            when (item) {
                is AddressItem -> rows.row(R.string.review_address_k4c2,
                    listOfNotNull(item.recipient, item.line, item.zipcode).joinToString("\n")) { EventBus.post(EditNameEvent()) }
                is ProductItem -> rows.row(R.string.review_product_k4c2, item.product.basicInformation?.name.orEmpty() +
                    (if (quantityVisible) " (${item.product.quantity ?: 0})" else "") +
                    " — " + prices.format(item.product.finalPrice.toDouble())) { EventBus.post(EditPhoneEvent()) }
                is PaymentItem -> rows.row(R.string.review_payment_k4c2,
                    item.name ?: getString(R.string.review_payment_none_k4c2)) { EventBus.post(EditAddressEvent()) }
                is SummaryItem -> {
                    rows.row(R.string.review_delivery_k4c2, getString(deliveryKind) +
                        (shippingOption?.name?.let { " — $it" } ?: "") + " — " + money(item.shipping), null)
                    rows.row(R.string.review_total_k4c2, money(item.total), null)
                }
            }
        }
    }

    private fun money(amount: String?) = prices.format(amount?.toDoubleOrNull() ?: 0.0)

    private fun LinearLayout.row(title: Int, text: String, onClick: (() -> Unit)?) {
        val row = layoutInflater.inflate(R.layout.item_review_row_k4c2, this, false)
        row.findViewById<TextView>(R.id.review_row_title).setText(title)
        row.findViewById<TextView>(R.id.review_row_text).text = text
        onClick?.let { click -> row.setOnClickListener { click() } }
        addView(row)
    }

    override fun toString() = "OrderReviewFragment"

    companion object {
        @JvmStatic
        fun newInstance(isSingle: Boolean) = OrderReviewFragment().apply {
            arguments = Bundle().apply { putBoolean("single", isSingle) }
        }
    }
}

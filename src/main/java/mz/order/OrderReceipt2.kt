/*
 * A Gson-mapped receipt of a finished order, with the small values and view contract the receipt
 * screen uses. Amounts arrive as strings and become numbers only when totalPrice is read. packages
 * groups products by package id in the order each id first appears. Every class is Serializable,
 * so BasketProduct and Bankslip must be too for serialization to succeed.
 */
package mz.order

import com.brasanor.checkout.model.Bankslip
import com.brasanor.checkout.model.BasketProduct
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

/** A completed order as the purchase answers it (v2/basket/{id}/purchase: "order"), shown by the receipt. */
class OrderReceipt2(
    @SerializedName("order_id") val orderId: String? = null,
    /** The payments of the order (one per method). */
    @SerializedName("payments") val items: List<ReceiptPayment>? = null,
    @SerializedName("items") val products: List<BasketProduct> = emptyList(),
    @SerializedName("total_products_amount") val totalProductsAmount: String? = null,
    @SerializedName("total_shipping_amount") val totalShippingAmount: String? = null,
    @SerializedName("store_id") val storeId: String? = null
) : Serializable {

    /** What the order costs: its products and their shipping. */
    val totalPrice: String
        get() = String.format(Locale.US, "%.2f", amount(totalProductsAmount) + amount(totalShippingAmount))

    /** The order's products, one list per delivery package. */
    val packages: List<List<BasketProduct>>
        get() = products.groupBy { it.packageId }.values.toList()

    /**
     * A missing or unreadable amount counts as zero. Products "99.90" with shipping "15" give
     * "114.90", and products "10.5" with null shipping give "10.50"; Locale.US keeps the dot as
     * the decimal separator.
     */
    private fun amount(value: String?) = value?.toDoubleOrNull() ?: 0.0
}

/** One payment of an order: its method, installments and, paid by bank slip, the slip. */
class ReceiptPayment(
    @SerializedName("payment_method_id") val paymentMethodId: String? = null,
    @SerializedName("payment_method_name") val paymentMethodName: String? = null,
    @SerializedName("installment_plan_description") val description: String? = null,
    @SerializedName("number_of_installments") val installments: Int = 1,
    @SerializedName("bank_slip") val bankslip: Bankslip? = null
) : Serializable

/** A message the receipt offers with a button (e.g. to the account). */
class ReceiptAction(val message: String, val buttonLabel: String) : Serializable

/** A link the receipt offers, by its label. */
class ReceiptLink(val label: String) : Serializable

/** The receipt screen, as its rows reach it to offer an action or a link. */
interface ReceiptLinkView {
    fun showReceiptLink(action: ReceiptAction?, receiptLink: ReceiptLink?)
    /**
     * finalize is passed to the screen together with the pending link.
     */
    fun showPendingReceiptLink(receiptLink: ReceiptLink?, finalize: Boolean)
}

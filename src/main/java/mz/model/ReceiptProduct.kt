package mz.model

import com.brasanor.checkout.model.BasketProduct
import java.io.Serializable

/** The rows of an order's receipt. */
sealed class ReceiptProduct {
    /** The order's number and what it costs. */
    class Header(val orderId: String?, val total: Double) : ReceiptProduct()

    /** One product bought; the last one closes the list. */
    class Item(val product: BasketProduct, val last: Boolean) : ReceiptProduct()

    /** How it was paid; by bank slip, the slip to pay. */
    class Payment(val name: String?, val description: String?, val bankslip: ReceiptBankslip?) : ReceiptProduct()

    /** The way to the customer's orders. */
    object Orders : ReceiptProduct()
}

/** A bank slip of the order, by its barcode. */
class ReceiptBankslip(val code: String) : Serializable

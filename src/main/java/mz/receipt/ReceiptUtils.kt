/*
 * Flattens an order receipt into the rows a receipt list shows, and reads a bank slip's due date
 * as epoch milliseconds. The rows always run header, products, payments, then the orders row.
 * Products keep the receipt's order, and each one whose id equals lastProductId is flagged rather
 * than moved. A payment gets a bank-slip row only when its slip has a barcode number.
 */
package mz.receipt

import com.brasanor.checkout.model.Bankslip
import mz.model.ReceiptBankslip
import mz.model.ReceiptProduct
import mz.order.OrderReceipt2
import java.text.SimpleDateFormat
import java.util.Locale

/** The receipt's rows and its bank slip's due date. */
object ReceiptUtils {

    /** Header, the products (the one with [lastProductId] last), the payments, the way to the orders. */
    @JvmStatic
    fun buildReceiptProducts(receipt: OrderReceipt2, lastProductId: String): List<ReceiptProduct> =
        listOf<ReceiptProduct>(ReceiptProduct.Header(receipt.orderId, receipt.totalPrice.toDouble())) +
            receipt.products.map { ReceiptProduct.Item(it, it.id == lastProductId) } +
            receipt.items.orEmpty().map { payment ->
                ReceiptProduct.Payment(payment.paymentMethodName, payment.description,
                    payment.bankslip?.barcodeNumber?.let { ReceiptBankslip(it) })
            } +
            ReceiptProduct.Orders

    /** The slip's due date ("yyyy-MM-dd") in milliseconds; 0 when it has none or it can't be read. */
    @JvmStatic
    fun getDueDateMillis(bankslip: Bankslip): Long = try {
        // The date is parsed at midnight in the device's default time zone. A new formatter is
        // made on each call, so none is shared between threads.
        bankslip.dueDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)?.time } ?: 0L
    } catch (e: java.text.ParseException) {
        // Unreadable text gives 0, the same as a slip with no date.
        0L
    }
}

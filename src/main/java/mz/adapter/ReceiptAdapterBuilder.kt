/*
 * Builds the receipt's delegate adapter: each RowDelegate draws one subclass of ReceiptProduct and
 * is picked by the item's class, so the order of the list decides what appears where. Rows are
 * filled by lambdas that read this builder's fields (the packages for the delivery count, the
 * formatters, the image loader). Every button only pushes an event made by eventFactory into
 * events, and whoever subscribes decides what happens next.
 */
package mz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.checkout.model.BasketProduct
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.subjects.PublishSubject
import mz.cart.CartRepository
import mz.discount.DiscountCalculator
import mz.event.ReceiptEvent
import mz.event.ReceiptEventFactory
import mz.image.ProductImageLoader
import mz.model.ReceiptProduct
import mz.price.PriceFormatter
import mz.resources.R

/**
 * The receipt's list: the order's number, total and deliveries, its products (picture, price, what was saved),
 * its payments (a bank slip's code, to copy or save) and the way to the orders. Buttons send their events to
 * [events].
 */
class ReceiptAdapterBuilder(
    private val packages: List<List<BasketProduct>>,
    private val imageLoader: ProductImageLoader,
    private val events: PublishSubject<ReceiptEvent>,
    private val discountCalculator: DiscountCalculator,
    private val eventFactory: ReceiptEventFactory,
    @Suppress("unused") private val cartRepository: CartRepository,
    private val priceFormatter: PriceFormatter,
    private val context: Context
) {

    /**
     * The four delegates handle four different subclasses, so an item matches at most one of them.
     */
    fun build(): AdapterProvider<List<ReceiptProduct>> = AdapterProvider(
        Row<ReceiptProduct.Header>(R.layout.item_receipt_header_newer) { view, row ->
            view.text(R.id.receipt_order_id, context.getString(R.string.receipt_order_number, row.orderId.orEmpty()))
            view.text(R.id.receipt_total, priceFormatter.format(row.total))
            // The package count is passed twice, once to pick the plural form and once as the
            // number shown, so 1 package and 3 packages each get their own wording.
            view.text(R.id.receipt_packages, context.resources.getQuantityString(R.plurals.receipt_packages,
                packages.size, packages.size))
        },
        Row<ReceiptProduct.Item>(R.layout.item_receipt_product_newer) { view, row ->
            val product = row.product
            view.text(R.id.receipt_product_name, product.basicInformation?.name.orEmpty())
            // A missing quantity shows as 0, so quantity 2 reads "2 × " followed by the formatted
            // final price.
            view.text(R.id.receipt_product_price, "${product.quantity ?: 0} × " +
                priceFormatter.format(product.finalPrice.toDouble()))
            val saved = discountCalculator.discount(product)
            // The saving line is set to an empty string when nothing was saved, so a recycled row
            // never keeps an earlier product's saving.
            view.text(R.id.receipt_product_discount,
                if (saved > 0) context.getString(R.string.receipt_saved, priceFormatter.format(saved.toDouble())) else "")
            imageLoader.load(view.findViewById<ImageView>(R.id.receipt_product_image), product.basicInformation?.completeImageUrl)
            // The last product hides its divider, so no line sits under the final product.
            view.findViewById<View>(R.id.receipt_product_divider).visibility = if (row.last) View.GONE else View.VISIBLE
        },
        Row<ReceiptProduct.Payment>(R.layout.item_receipt_payment_newer) { view, row ->
            view.text(R.id.receipt_payment_name, row.name.orEmpty())
            view.text(R.id.receipt_payment_description, row.description.orEmpty())
            val slip = row.bankslip
            // The slip block shows only for payments that carry a bank slip.
            view.findViewById<View>(R.id.receipt_bankslip).visibility = if (slip == null) View.GONE else View.VISIBLE
            view.text(R.id.receipt_barcode, slip?.code.orEmpty())
            // copyBarcode and saveBankslip take no arguments, so these events are made without any
            // data from this row.
            view.findViewById<View>(R.id.button_copy_barcode).setOnClickListener { events.onNext(eventFactory.copyBarcode()) }
            view.findViewById<View>(R.id.button_save_bankslip).setOnClickListener { events.onNext(eventFactory.saveBankslip()) }
        },
        Row<ReceiptProduct.Orders>(R.layout.item_receipt_orders_newer) { view, _ ->
            view.findViewById<View>(R.id.button_receipt_orders).setOnClickListener { events.onNext(eventFactory.openOrders()) }
        }
    )

    /**
     * Sets the text of the child view with this id; findViewById returns null for an id the row
     * lacks, and setting its text then throws.
     */
    private fun View.text(id: Int, text: CharSequence) {
        findViewById<TextView>(id).text = text
    }

    /** One kind of row, drawn by [bind]. */
    private inline fun <reified T : ReceiptProduct> Row(@LayoutRes layout: Int, noinline bind: (View, T) -> Unit) =
        RowDelegate(T::class.java, layout, bind)

    private class RowDelegate<T : ReceiptProduct>(
        private val type: Class<T>,
        @LayoutRes private val layout: Int,
        private val bind: (View, T) -> Unit
    ) : AdapterDelegate<List<ReceiptProduct>>() {

        // isInstance also accepts subclasses of T.
        override fun isForViewType(items: List<ReceiptProduct>, position: Int) = type.isInstance(items[position])

        // An anonymous holder is enough, because bind only needs itemView.
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

        // The cast cannot fail, because isForViewType already matched this position to T.
        override fun onBindViewHolder(items: List<ReceiptProduct>, position: Int, holder: RecyclerView.ViewHolder,
                                      payloads: MutableList<Any>) = bind(holder.itemView, type.cast(items[position])!!)
    }
}

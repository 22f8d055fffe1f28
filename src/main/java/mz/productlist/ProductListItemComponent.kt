/*
 * Binds a row by looking up its views with findViewById on every call.
 */
package mz.productlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brasanor.seller.R
import com.squareup.picasso.Picasso
import java.text.NumberFormat
import java.util.Locale
import mz.sellermodel.ProductItem

/** Shows a product in a list row: its picture, title and price. */
class ProductListItemComponent {
    /**
     * Created once per component and reused across binds. NumberFormat is not thread-safe, so bind
     * calls should stay on one thread.
     */
    private val currency = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))

    fun bind(view: View, product: ProductItem) {
        view.findViewById<TextView>(R.id.product_title).text = product.title
        // A null price clears the label.
        view.findViewById<TextView>(R.id.product_price).text = product.price?.let { currency.format(it) }
        val image = view.findViewById<ImageView>(R.id.product_image)
        // An empty or missing image clears the view, so a reused row does not keep the previous
        // picture.
        if (product.image.isNullOrEmpty()) image.setImageDrawable(null) else Picasso.with(view.context).load(product.image).into(image)
    }
}

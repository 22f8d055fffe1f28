/*
 * Reads its page from the ProductPages cache, using the sku in its arguments. The page must be
 * stored before the view is created; without it the labels stay as inflated. The first seller is
 * taken as the best offer. The sellers button hands the whole page to the host activity's
 * navigation delegate.
 */
package mz.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.productdetail.orchestration.ui.ProductDetailsOrchestrationActivity
import com.brasanor.world.model.World
import mz.image.request
import mz.price.PriceFormatter
import mz.payment.InstallmentPrice
import mz.productpage.ProductPages
import mz.resources.R

// The product page its screen loaded:
// picture, title, the best offer (price, instalments, seller) and the way to all the sellers' offers.
class ProductDetailFragment : Fragment() {

    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them.
     */
    private val sku: String? by lazy { arguments?.getString(ARG_SKU) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_detail_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val page = ProductPages[sku] ?: return
        val best = page.sellers.firstOrNull()
        // A safe cast: a seller whose payment is not an InstallmentPrice shows no price or
        // installment text.
        val price = best?.payment as? InstallmentPrice
        view.findViewById<ImageView>(R.id.img_product).request {
            url(page.imageUrl)
            placeholder(R.drawable.img_placeholder_product_selection)
        }
        view.findViewById<TextView>(R.id.label_product_title).text = page.title
        // A null amount formats to an empty string, which clears the label.
        view.findViewById<TextView>(R.id.label_price).text = PriceFormatter().format(price?.amount)
        view.findViewById<TextView>(R.id.label_instalment_price).text = price?.installmentText
        // With no seller description, the label is set to null and shows nothing.
        view.findViewById<TextView>(R.id.label_seller_name).text =
            best?.description?.let { getString(R.string.buybox_sold_by, it) }
        view.findViewById<TextView>(R.id.label_product_description).text = page.description
        view.findViewById<Button>(R.id.button_all_sellers).apply {
            // Shown only with two or more sellers. The count text is set even when the button is
            // hidden.
            visibility = if (page.sellers.size > 1) View.VISIBLE else View.GONE
            text = getString(R.string.all_sellers_count, page.sellers.size)
            // Does nothing under any other activity, or when that activity has no delegate.
            setOnClickListener {
                (activity as? ProductDetailsOrchestrationActivity)?.navigationDelegate?.openSellers(page)
            }
        }
    }

    companion object {
        private const val ARG_SKU = "product.sku"
        private const val ARG_WORLD = "product.world"

        @JvmStatic
        fun newInstance(sku: String?, world: World?) = ProductDetailFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SKU, sku)
                putParcelable(ARG_WORLD, world)
            }
        }
    }
}

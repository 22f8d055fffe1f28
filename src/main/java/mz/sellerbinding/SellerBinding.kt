/*
 * Holds typed references to the seller page's views, looked up by id once, when the binding is
 * built from the inflated activity_seller layout. Every field is non-null, so a layout that lacks
 * one of these ids fails while the binding is built, not when the view is first used. Callers get
 * an instance only through inflate, and root is the view to display.
 */
package mz.sellerbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.seller.R

/** The views of the seller's page (activity_seller), as a view binding would hand them. */
class SellerBinding private constructor(val root: View) {
    val layoutSellerContent: ConstraintLayout = root.findViewById(R.id.layout_seller_content)
    val imageSellerIcon: ImageView = root.findViewById(R.id.image_seller_icon)
    val textNameSeller: TextView = root.findViewById(R.id.text_name_seller)
    val textSellerGuaranteedPurchase: TextView = root.findViewById(R.id.text_seller_guaranteed_purchase)
    val textSellerGuaranteedPurchaseDetail: TextView = root.findViewById(R.id.text_seller_guaranteed_purchase_detail)
    val textAboutTheStore: TextView = root.findViewById(R.id.text_about_the_store)
    val layoutAboutTheStore: View = root.findViewById(R.id.layout_about_the_store)
    val textSellerCorporateNameTitle: TextView = root.findViewById(R.id.text_seller_corporate_name_title)
    val textSellerCorporateName: TextView = root.findViewById(R.id.text_seller_corporate_name)
    val textSellerAddressTitle: TextView = root.findViewById(R.id.text_seller_address_title)
    val textSellerAddress: TextView = root.findViewById(R.id.text_seller_address)
    val textSeeMoreProducts: TextView = root.findViewById(R.id.text_see_more_products)
    val recyclerProducts: RecyclerView = root.findViewById(R.id.recycler_products)
    val groupLoading: View = root.findViewById(R.id.group_loading)
    val layoutError: View = root.findViewById(R.id.layout_error)

    companion object {
        // Inflates with no parent and does not attach, so the root gets no layout params from a
        // container; whoever shows root attaches it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SellerBinding = SellerBinding(inflater.inflate(R.layout.activity_seller, null, false))
    }
}

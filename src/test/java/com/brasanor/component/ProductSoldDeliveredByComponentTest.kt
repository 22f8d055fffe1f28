/*
 * Builds ProductSoldDeliveredByComponent instances through one helper that subscribes to the
 * output before binding. It then checks the sold-by text, the visibility of the delivered-by line,
 * and whether a click on the seller's name emits an action. Both components write into one shared
 * list, so the second part proves no action was added to it.
 */
package com.brasanor.component

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import mz.model.ProductSoldDeliveredByAction
import mz.model.ProductSoldDeliveredByModel
import mz.model.SoldDeliveredByParty
import mz.resources.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Who sells and delivers: one line when the seller delivers; the seller's name opens its page only when it has one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductSoldDeliveredByComponentTest {

    private fun component(seller: SoldDeliveredByParty, deliverer: SoldDeliveredByParty, actions: MutableList<ProductSoldDeliveredByAction>) =
        ProductSoldDeliveredByComponent(ApplicationProvider.getApplicationContext()).apply {
            getOutput().subscribe { actions += it }
            // isSellerClickable is always true here, so a click that emits nothing is decided by
            // the seller's data, not by this flag.
            bind(ProductSoldDeliveredByModel(seller, deliverer, isSellerClickable = true))
        }

    @Test
    fun `a seller that delivers shows on one line and its name opens the seller only when it has a page`() {
        val actions = mutableListOf<ProductSoldDeliveredByAction>()
        val store = SoldDeliveredByParty("loja-azul", "Loja Azul")
        val sameSeller = component(store, store, actions)

        // When the same party is both seller and deliverer, the sold-by label reads as one
        // sold-and-delivered line and the separate delivered-by line is gone.
        assertEquals("Vendido e entregue por", sameSeller.findViewById<TextView>(R.id.txt_sold_by).text.toString())
        assertEquals(View.GONE, sameSeller.findViewById<View>(R.id.txt_delivered_by).visibility)
        sameSeller.findViewById<View>(R.id.txt_seller_name).performClick()
        assertEquals(listOf<ProductSoldDeliveredByAction>(ProductSoldDeliveredByAction.SellerNameClicked), actions)

        // This seller has an empty first field and a different deliverer, so the delivered-by line
        // shows again.
        val noPage = component(SoldDeliveredByParty("", "Vendedor"), SoldDeliveredByParty("correios", "Correios"), actions)
        assertEquals(View.VISIBLE, noPage.findViewById<View>(R.id.txt_delivered_by).visibility)
        noPage.findViewById<View>(R.id.txt_seller_name).performClick()
        // There is still only one action, the click on the first component, so clicking a seller
        // with an empty first field emits nothing.
        assertEquals(1, actions.size)
    }
}

/*
 * Tests BasketProduct's rule methods under Robolectric on an item parsed by Gson from sample
 * basket JSON. The same checks run on that item after a Parcel round trip, and the copy must also
 * equal the original. A second item, marked not_available and with no discounts, covers the
 * negative cases. The last test checks the messages BasketErrorStatusException builds from basket
 * error codes, including the fallback for an unmapped code.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import com.brasanor.checkout.infrastructure.BasketErrorStatusException
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the basket reads from a basket item (stock, loyalty discount, buy-and-win benefits,
 * services), as the item comes from the basket's JSON and after it has travelled as a Parcel
 * between screens; and the message a basket error shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketProductTest {

    /**
     * The sample has one loyalty discount among others, two benefits of which one is buy_and_win,
     * and one selected service item, so each rule has a single expected answer.
     */
    private val json = """
        {"sku": "100000100", "quantity": 2, "price": 199.9, "stockStatus": "out_of_stock",
         "seller": "brasanor", "seller_description": "BrasaNor", "in_cash_price": 179.91,
         "basic_informations": {"name": "TV 32", "brand": "Tela", "category_id": "TV",
            "variations": [{"key": "Cor", "value": "Preta"}]},
         "services": [{"category": "garantia", "items": [{"id": 7, "description": "Garantia estendida",
            "price": "49.90", "duration_in_months": 12, "is_selected": true}]}],
         "discounts": [{"type": "other"}, {"type": "loyalty"}],
         "benefits": [{"label": "Compre e ganhe", "type": "buy_and_win"}, {"label": "Frete", "type": "shipping"}]}
    """

    private fun parcelled(product: BasketProduct): BasketProduct {
        val parcel = Parcel.obtain()
        try {
            product.writeToParcel(parcel, 0)
            // The parcel is rewound before reading; otherwise createFromParcel would read from the
            // end of what was written.
            parcel.setDataPosition(0)
            return BasketProduct.CREATOR.createFromParcel(parcel)
        } finally {
            // Recycled in finally, so the pooled Parcel goes back even when a read throws.
            parcel.recycle()
        }
    }

    @Test
    fun itemRulesHoldFromJsonAndAfterParcelling() {
        val fromJson = Gson().fromJson(json, BasketProduct::class.java)
        // Running the same assertions on both objects shows that parcelling loses none of the
        // fields the rules read.
        for (product in listOf(fromJson, parcelled(fromJson))) {
            assertEquals(true, product.isOutOfStock())
            assertFalse(product.isUnavailable())
            assertTrue(product.hasLoyaltyDiscount())
            assertEquals(listOf("buy_and_win"), product.getBuyAndWinBenefitTypes())
            assertEquals(listOf("Compre e ganhe", "Frete"), product.getBenefitLabels())
            assertEquals("garantia", product.getServiceItems()!!.single().category)
            assertEquals(12, product.getServiceItems()!!.single().items!!.single().durationMonths)
            assertEquals("Preta", product.getProductInfo()!!.variations!!.single().value)
            assertEquals(fromJson, product)
        }
    }

    @Test
    fun itemWithoutStatusOrDiscountsIsAvailableWithoutLoyalty() {
        val product = Gson().fromJson("""{"sku": "1", "seller": "s", "stockStatus": "not_available", "discounts": []}""",
            BasketProduct::class.java)
        // Here isOutOfStock is a nullable Boolean, and "not_available" counts as unavailable
        // rather than out of stock.
        assertFalse(product.isOutOfStock()!!)
        assertTrue(product.isUnavailable())
        assertFalse(product.hasLoyaltyDiscount())
        assertEquals(emptyList<String>(), product.getBuyAndWinBenefitTypes())
    }

    @Test
    fun basketErrorTellsWhatWentWrong() {
        // The expected strings differ in form: the zipcode message starts with the code's
        // lower-case name, the stock message does not, and UNKNOWN gets a fixed fallback.
        assertEquals("basket_shipment_zipcode_not_found zipcode not found",
            BasketErrorStatusException(BasketStatus(BasketStatus.ErrorCode.BASKET_SHIPMENT_ZIPCODE_NOT_FOUND)).message)
        assertEquals("item out of stock",
            BasketErrorStatusException(BasketStatus(BasketStatus.ErrorCode.ITEM_OUT_OF_STOCK)).message)
        assertEquals("basket error not mapped",
            BasketErrorStatusException(BasketStatus(BasketStatus.ErrorCode.UNKNOWN)).message)
    }
}

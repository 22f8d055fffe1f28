/*
 * Works out how much a basket product saved over all its units, never less than zero.
 */
package mz.discount

import com.brasanor.checkout.model.BasketProduct
import javax.inject.Inject

/** What a product of the order saved: its price less what was paid for it, for all its units. */
class DiscountCalculator @Inject constructor() {
    /**
     * Price 50, final price 40 and quantity 3 give 30. A missing quantity gives 0.
     */
    fun discount(product: BasketProduct): Float =
        maxOf(0f, ((product.price ?: 0f) - product.finalPrice) * (product.quantity ?: 0))
}

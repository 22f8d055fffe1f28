package mz.discount

import com.brasanor.checkout.model.BasketProduct
import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** What a product of the order saved: its price less what was paid for it, for all its units. */
class DiscountCalculator @Inject constructor() {
    fun discount(product: BasketProduct): Float =
        maxOf(0f, ((product.price ?: 0f) - product.finalPrice) * (product.quantity ?: 0))
}

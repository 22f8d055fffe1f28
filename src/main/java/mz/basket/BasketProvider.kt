/*
 * Shares one checkout basket across every instance. The value lives in the companion object, so
 * setting it on one provider changes what all of them read.
 */
package mz.basket

import com.brasanor.checkout.model.BasketProduct
import javax.inject.Inject

/** The basket the checkout has loaded last (its products as reviewed). */
class BasketProvider @Inject constructor() {

    var basket: CheckoutBasket
        get() = current
        set(value) {
            current = value
        }

    private companion object {
        /**
         * Starts with no id and no products.
         */
        var current = CheckoutBasket(null, emptyList())
    }
}

/** A basket under checkout: its id and products. */
class CheckoutBasket(val id: String?, val products: List<BasketProduct>)

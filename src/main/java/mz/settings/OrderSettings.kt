/*
 * Keeps the checkout order's settings in one State held by the companion object, so every injected
 * instance writes the same values.
 */
package mz.settings

import com.brasanor.checkout.model.BasketProduct
import javax.inject.Inject

/** How the order under checkout is made: its products when it is a single one, and the mini-app it comes from. */
class OrderSettings @Inject constructor() {

    fun setProducts(products: List<BasketProduct>) {
        state.products = products
    }

    fun setSingleProduct(single: Boolean) {
        state.single = single
    }

    fun setMiniappSlug(slug: String?) {
        state.miniappSlug = slug
    }

    /** Back to a basket checkout of the app's own (after an order). */
    fun reset() {
        state = State()
    }

    private class State {
        var products: List<BasketProduct> = emptyList()
        var single = false
        var miniappSlug: String? = null
    }

    private companion object {
        /**
         * One State for the whole process; reset() swaps in a fresh one with no products, single
         * false and no slug.
         */
        var state = State()
    }
}

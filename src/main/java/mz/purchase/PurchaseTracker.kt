/*
 * Reports a completed purchase to analytics as a single "purchase" event sent through the injected
 * TrackerManager.
 */
package mz.purchase

import com.brasanor.mlapp.checkout.common.PaymentMethodModel
import mz.basket.CheckoutBasket
import mz.order.OrderReceipt2
import mz.tracking.TrackerManager
import javax.inject.Inject

/** The purchase's analytics: the order, its value, how it was paid. */
class PurchaseTracker @Inject constructor(private val tracker: TrackerManager) {
    /**
     * The label is the payment method id, or empty when there is none. The value joins order id,
     * total price, basket product count, the disclaimer flag and the slug with colons; a null slug
     * leaves the last field empty.
     */
    fun trackPurchase(order: OrderReceipt2, basket: CheckoutBasket, paymentMethod: PaymentMethodModel?,
                      localDisclaimer: Boolean, miniappSlug: String?) =
        tracker.trackEvent("purchase", paymentMethod?.paymentMethodId.orEmpty(),
            "${order.orderId}:${order.totalPrice}:${basket.products.size}:$localDisclaimer:${miniappSlug.orEmpty()}")
}

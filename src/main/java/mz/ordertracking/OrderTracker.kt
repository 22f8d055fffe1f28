/*
 * Made only through forSession. It tags checkout analytics with the session, and the basket
 * event's label joins the session id and the total item quantity.
 */
package mz.ordertracking

import mz.basket.CheckoutBasket
import mz.order.OrderReceipt2
import mz.session.SessionManager
import mz.tracking.TrackerManager

/** The checkout's analytics of a customer's basket and order. */
class OrderTracker private constructor(private val sessionManager: SessionManager) {

    /**
     * Each instance has its own TrackerManager.
     */
    private val tracker = TrackerManager()

    /**
     * A null quantity counts as zero. Session abc with quantities 2, null and 1 gives abc:3.
     */
    fun trackBasket(basket: CheckoutBasket) =
        tracker.trackEvent("Checkout", "Carrinho", "${sessionManager.sessionId()}:${basket.products.sumOf { it.quantity ?: 0 }}")

    /**
     * A null order id is sent as an empty label.
     */
    fun trackOrder(order: OrderReceipt2) = tracker.trackEvent("Checkout", "Pedido", order.orderId.orEmpty())

    companion object {
        @JvmStatic
        fun forSession(sessionManager: SessionManager) = OrderTracker(sessionManager)
    }
}

package mz.tracking

import mz.session.CheckoutSession

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** The analytics of the checkout's voucher dialog being shown, per session and basket. */
class CheckoutTracker(private val session: CheckoutSession) {
    fun track(basketId: String?) = TrackerManager().trackEvent("Checkout", "Cupom", "${session.sessionId}:${basketId.orEmpty()}")
}

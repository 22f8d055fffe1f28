/*
 * Logs the voucher dialog with the label sessionId:basketId; a null basket id leaves a label like
 * "s1:".
 */
package mz.tracking

import mz.session.CheckoutSession

/** The analytics of the checkout's voucher dialog being shown, per session and basket. */
class CheckoutTracker(private val session: CheckoutSession) {
    fun track(basketId: String?) = TrackerManager().trackEvent("Checkout", "Cupom", "${session.sessionId}:${basketId.orEmpty()}")
}

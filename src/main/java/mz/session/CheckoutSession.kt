package mz.session

import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** Who the checkout's session belongs to (the signed-in customer's id). */
class CheckoutSession @Inject constructor(private val sessionManager: SessionManager) {
    val sessionId: String? get() = sessionManager.sessionId()
}

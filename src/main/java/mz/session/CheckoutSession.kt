/*
 * Reads the session id from SessionManager on every access, so it follows changes of the signed-in
 * user.
 */
package mz.session

import javax.inject.Inject

/** Who the checkout's session belongs to (the signed-in customer's id). */
class CheckoutSession @Inject constructor(private val sessionManager: SessionManager) {
    val sessionId: String? get() = sessionManager.sessionId()
}

/*
 * Hands back the session's customer, throwing IllegalStateException("No customer") when the
 * session has none.
 */
package mz.user

import com.brasanor.mlapp.bean.Customer
import mz.session.SessionManager
import javax.inject.Inject

/** The signed-in customer. */
class UserProvider @Inject constructor(private val sessionManager: SessionManager) {
    fun getUser(): Customer = sessionManager.getCustomer() ?: throw IllegalStateException("No customer")
}

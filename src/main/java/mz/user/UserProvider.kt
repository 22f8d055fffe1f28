package mz.user

import com.brasanor.mlapp.bean.Customer
import mz.session.SessionManager
import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** The signed-in customer. */
class UserProvider @Inject constructor(private val sessionManager: SessionManager) {
    fun getUser(): Customer = sessionManager.getCustomer() ?: throw IllegalStateException("No customer")
}

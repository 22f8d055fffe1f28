/*
 * The steps reach navigation and the toolbar through the host, and they share the typed e-mail
 * with one another through currentEmail and updateEmail.
 */
package mz.loginflow

import com.brasanor.component.toolbar.MlToolbarView

/** What the login steps ask of their host. */
interface LoginHost {
    fun navigation(): LoginNavigation
    fun toolbar(): MlToolbarView
    /** True when the login is a step of the checkout. */
    fun hasCheckoutStep(): Boolean
    /** The e-mail (or CPF/CNPJ) typed in an earlier step. */
    fun currentEmail(): String?
    fun updateEmail(email: String?)
    fun resetDelegate()
    fun clearRequests()
}

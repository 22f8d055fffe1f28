/*
 * Logging out only calls the callback's clearSession; the manager keeps no state of its own.
 */
package mz.logout

// Ends the session; its callback forgets the user's data.
class LogoutManager(private val callback: Callback) {

    interface Callback {
        fun clearSession()
    }

    fun logout() = callback.clearSession()
}

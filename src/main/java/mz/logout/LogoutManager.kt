package mz.logout

// Written for the k4hh part (issue 15): missing in the tree. Ends the session; its callback forgets the user's data.
class LogoutManager(private val callback: Callback) {

    interface Callback {
        fun clearSession()
    }

    fun logout() = callback.clearSession()
}

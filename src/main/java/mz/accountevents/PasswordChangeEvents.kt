package mz.accountevents

/** The password was changed. */
class PasswordChangeSuccessEvent

/** The server refused the password change (or could not be reached). */
class PasswordChangeErrorEvent(val code: Int? = null)

package mz.login

/** The login host's state: the user's e-mail once typed, and whether the user signed in. */
data class LoginState(val email: String? = null, val signedIn: Boolean = false)

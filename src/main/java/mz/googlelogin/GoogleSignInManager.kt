package mz.googlelogin

/** The screen's Google sign-in, as the register screen names it. */
typealias GoogleSignInManager = mz.google.GoogleSignInManager

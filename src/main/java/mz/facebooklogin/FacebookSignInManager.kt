package mz.facebooklogin

/** The screen's Facebook sign-in, as the register screen names it. */
typealias FacebookSignInManager = mz.facebook.FacebookSignInManager

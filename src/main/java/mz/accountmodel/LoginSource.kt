package mz.accountmodel

/** Where the login was started from, handed back to the caller when it ends (the newer home's LoginSource). */
typealias LoginSource = mz.login.LoginSource

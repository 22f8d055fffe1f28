package mz.accountmodel

/** Where the login was started from, handed back to the caller when it ends (the app's own LoginSource). */
typealias LoginSource = com.brasanor.mlapp.legacy.bean.LoginSource

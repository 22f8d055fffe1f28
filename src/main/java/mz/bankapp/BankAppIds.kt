package mz.bankapp

/** The app's id resources, as the bankappids of this part of the app name them. */
typealias BankAppIds = mz.resources.R.id

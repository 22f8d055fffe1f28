package mz.bankapp

/** The app's layout resources, as the bankapplayouts of this part of the app name them. */
typealias BankAppLayouts = mz.resources.R.layout

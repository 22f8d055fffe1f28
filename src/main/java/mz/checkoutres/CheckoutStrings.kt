package mz.checkoutres

/** The app's string resources, as the checkoutstrings of this part of the app name them. */
typealias CheckoutStrings = mz.resources.R.string

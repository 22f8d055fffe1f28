package mz.checkoutres

/** The app's id resources, as the checkoutids of this part of the app name them. */
typealias CheckoutIds = mz.resources.R.id

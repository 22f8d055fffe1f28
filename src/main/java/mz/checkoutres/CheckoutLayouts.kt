package mz.checkoutres

/** The app's layout resources, as the checkoutlayouts of this part of the app name them. */
typealias CheckoutLayouts = mz.resources.R.layout

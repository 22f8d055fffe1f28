package mz.checkoutres

/** The app's drawable resources, as the drawableres of this part of the app name them. */
typealias DrawableRes = mz.resources.R.drawable

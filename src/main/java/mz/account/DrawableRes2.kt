package mz.account

/** The app's drawable resources, as the drawableres2 of this part of the app name them. */
typealias DrawableRes2 = mz.resources.R.drawable

package mz.account

/** The app's string resources, as the stringres of this part of the app name them. */
typealias StringRes = mz.resources.R.string

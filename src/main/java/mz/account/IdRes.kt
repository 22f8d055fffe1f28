package mz.account

/** The app's id resources, as the idres of this part of the app name them. */
typealias IdRes = mz.resources.R.id

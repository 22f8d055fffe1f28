package mz.productres

/** The app's id resources, as the productids of this part of the app name them. */
typealias ProductIds = mz.resources.R.id

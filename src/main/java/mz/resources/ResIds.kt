package mz.resources

/** The app's id resources, as the resids of this part of the app name them. */
typealias ResIds = mz.resources.R.id

package mz.resources

/** The app's id resources, as the ids of this part of the app name them. */
typealias Ids = mz.resources.R.id

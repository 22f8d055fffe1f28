package mz.resources

/** The app's id resources, as the resourceids of this part of the app name them. */
typealias ResourceIds = mz.resources.R.id

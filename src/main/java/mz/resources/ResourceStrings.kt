package mz.resources

/** The app's string resources, as the resourcestrings of this part of the app name them. */
typealias ResourceStrings = mz.resources.R.string

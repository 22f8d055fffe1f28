package mz.soldby

/** The app's string resources, as the strings of this part of the app name them. */
typealias Strings = mz.resources.R.string

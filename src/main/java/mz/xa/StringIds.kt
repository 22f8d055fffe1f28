package mz.xa

/** The app's string resources, as the stringids of this part of the app name them. */
typealias StringIds = mz.resources.R.string

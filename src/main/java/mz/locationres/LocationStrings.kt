package mz.locationres

/** The app's string resources, as the locationstrings of this part of the app name them. */
typealias LocationStrings = mz.resources.R.string

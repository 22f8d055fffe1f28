package mz.soldby

/** The app's color resources, as the colors of this part of the app name them. */
typealias Colors = mz.resources.R.color

package mz.xa

/** The app's color resources, as the colorids of this part of the app name them. */
typealias ColorIds = mz.resources.R.color

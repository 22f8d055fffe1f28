package mz.locationres

/** The app's color resources, as the locationcolors of this part of the app name them. */
typealias LocationColors = mz.resources.R.color

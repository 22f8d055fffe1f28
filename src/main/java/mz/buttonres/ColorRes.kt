package mz.buttonres

/** The app's color resources, as the colorres of this part of the app name them. */
typealias ColorRes = mz.resources.R.color

package mz.countdown

/** The app's id resources, as the countdownids of this part of the app name them. */
typealias CountdownIds = mz.resources.R.id

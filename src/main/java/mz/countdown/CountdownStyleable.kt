package mz.countdown

/** The app's styleable resources, as the countdownstyleable of this part of the app name them. */
typealias CountdownStyleable = mz.resources.R.styleable

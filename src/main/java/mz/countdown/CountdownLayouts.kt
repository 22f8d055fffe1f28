package mz.countdown

/** The app's layout resources, as the countdownlayouts of this part of the app name them. */
typealias CountdownLayouts = mz.resources.R.layout

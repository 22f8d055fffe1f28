package mz.receipt

/** The app's drawable resources, as the drawables of this part of the app name them. */
typealias Drawables = mz.resources.R.drawable

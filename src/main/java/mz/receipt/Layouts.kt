package mz.receipt

/** The app's layout resources, as the layouts of this part of the app name them. */
typealias Layouts = mz.resources.R.layout

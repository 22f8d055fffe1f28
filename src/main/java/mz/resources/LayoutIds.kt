package mz.resources

/** The app's layout resources, as the layoutids of this part of the app name them. */
typealias LayoutIds = mz.resources.R.layout

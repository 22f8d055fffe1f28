package mz.resources

/** The app's layout resources, as the resourcelayouts of this part of the app name them. */
typealias ResourceLayouts = mz.resources.R.layout

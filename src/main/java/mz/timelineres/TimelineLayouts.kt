package mz.timelineres

/** The app's layout resources, as the timelinelayouts of this part of the app name them. */
typealias TimelineLayouts = mz.resources.R.layout

package mz.timelineres

/** The app's string resources, as the timelinestrings of this part of the app name them. */
typealias TimelineStrings = mz.resources.R.string

package mz.timelineres

/** The app's id resources, as the timelineids of this part of the app name them. */
typealias TimelineIds = mz.resources.R.id

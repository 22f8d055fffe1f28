package mz.push

/** The app's layout resources, as the push screens name them. */
typealias PushLayouts = mz.resources.R.layout

package mz.push

/** The app's layout resources, as the pushlayouts of this part of the app name them. */
typealias PushLayouts = mz.resources.R.layout

package mz.pin

/** The app's layout resources, as the pinlayoutids of this part of the app name them. */
typealias PinLayoutIds = mz.resources.R.layout

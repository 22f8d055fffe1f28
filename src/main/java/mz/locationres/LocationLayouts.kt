package mz.locationres

/** The app's layout resources, as the locationlayouts of this part of the app name them. */
typealias LocationLayouts = mz.resources.R.layout

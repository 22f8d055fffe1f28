package mz.productres

/** The app's layout resources, as the productlayouts of this part of the app name them. */
typealias ProductLayouts = mz.resources.R.layout

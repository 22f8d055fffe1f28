package mz.updateappres

/** The app's layout resources, as the updateapplayouts of this part of the app name them. */
typealias UpdateAppLayouts = mz.resources.R.layout

package mz.updateappres

/** The app's id resources, as the updateappids of this part of the app name them. */
typealias UpdateAppIds = mz.resources.R.id

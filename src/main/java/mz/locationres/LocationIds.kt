package mz.locationres

/** The app's id resources, as the locationids of this part of the app name them. */
typealias LocationIds = mz.resources.R.id

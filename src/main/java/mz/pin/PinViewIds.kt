package mz.pin

/** The app's id resources, as the pinviewids of this part of the app name them. */
typealias PinViewIds = mz.resources.R.id

package mz.orientationres

/** The app's id resources, as the viewids of this part of the app name them. */
typealias ViewIds = mz.resources.R.id

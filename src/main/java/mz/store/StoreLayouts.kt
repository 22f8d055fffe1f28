package mz.store

/** The app's layout resources, as the storelayouts of this part of the app name them. */
typealias StoreLayouts = mz.resources.R.layout

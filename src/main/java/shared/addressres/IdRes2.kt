package shared.addressres

/** The app's id resources, as the idres2 of this part of the app name them. */
typealias IdRes2 = mz.resources.R.id

package shared.addressres

/** The app's string resources, as the stringres2 of this part of the app name them. */
typealias StringRes2 = mz.resources.R.string

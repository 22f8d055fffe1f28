package mz.productres

/** The app's string resources, as the productstrings of this part of the app name them. */
typealias ProductStrings = mz.resources.R.string

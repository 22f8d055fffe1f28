package mz.landingfilters

/** The app's string resources, as the landingfiltersstrings of this part of the app name them. */
typealias LandingFiltersStrings = mz.resources.R.string

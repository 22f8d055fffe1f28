package mz.landingfilters

/** The app's id resources, as the landingfiltersids of this part of the app name them. */
typealias LandingFiltersIds = mz.resources.R.id

package mz.landingfilters

/** The app's layout resources, as the landingfilterslayouts of this part of the app name them. */
typealias LandingFiltersLayouts = mz.resources.R.layout

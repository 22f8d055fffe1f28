package mz.landingfilters

/** The app's drawable resources, as the landingfiltersdrawables of this part of the app name them. */
typealias LandingFiltersDrawables = mz.resources.R.drawable

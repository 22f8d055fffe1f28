package mz.quickfilter

/** The app's id resources, as the quickfilterids of this part of the app name them. */
typealias QuickFilterIds = mz.resources.R.id

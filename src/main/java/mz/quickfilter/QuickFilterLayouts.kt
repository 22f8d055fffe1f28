package mz.quickfilter

/** The app's layout resources, as the quickfilterlayouts of this part of the app name them. */
typealias QuickFilterLayouts = mz.resources.R.layout

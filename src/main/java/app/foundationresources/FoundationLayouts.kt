package app.foundationresources

/** The app's layout resources, as the foundationlayouts of this part of the app name them. */
typealias FoundationLayouts = mz.resources.R.layout

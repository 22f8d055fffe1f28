package app.deeplinkresources

/** The app's layout resources, as the deeplinklayouts of this part of the app name them. */
typealias DeepLinkLayouts = mz.resources.R.layout

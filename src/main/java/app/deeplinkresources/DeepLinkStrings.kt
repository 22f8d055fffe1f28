package app.deeplinkresources

/** The app's string resources, as the deeplinkstrings of this part of the app name them. */
typealias DeepLinkStrings = mz.resources.R.string

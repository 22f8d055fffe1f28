package mz.tooltip

/** The app's styleable resources, as the styleables of this part of the app name them. */
typealias Styleables = mz.resources.R.styleable

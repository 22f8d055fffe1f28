package mz.tags

/** The app's styleable resources, as the styleable of this part of the app name them. */
typealias Styleable = mz.resources.R.styleable

package mz.buttonres

/** The app's styleable resources, as the styleableres of this part of the app name them. */
typealias StyleableRes = mz.resources.R.styleable

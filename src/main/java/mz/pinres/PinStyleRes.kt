package mz.pinres

/** The app's styleable resources, as this part of the app names them. */
typealias PinStyleRes = mz.resources.R.styleable

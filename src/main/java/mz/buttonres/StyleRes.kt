package mz.buttonres

/** The app's style resources, as this part of the app names them. */
typealias StyleRes = mz.resources.R.style

package mz.soldby

/** The app's style resources, as this part of the app names them. */
typealias Styles = mz.resources.R.style

package mz.termsresources

/** The app's id resources, as the termsids of this part of the app name them. */
typealias TermsIds = mz.resources.R.id

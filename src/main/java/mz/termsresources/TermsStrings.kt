package mz.termsresources

/** The app's string resources, as the termsstrings of this part of the app name them. */
typealias TermsStrings = mz.resources.R.string

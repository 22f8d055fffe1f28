package mz.termsresources

/** The app's layout resources, as the termslayouts of this part of the app name them. */
typealias TermsLayouts = mz.resources.R.layout

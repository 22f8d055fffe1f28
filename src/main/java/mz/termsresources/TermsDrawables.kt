package mz.termsresources

/** The app's drawable resources, as the termsdrawables of this part of the app name them. */
typealias TermsDrawables = mz.resources.R.drawable

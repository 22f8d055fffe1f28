package mz.pixres

/** The app's layout resources, as the layoutres of this part of the app name them. */
typealias LayoutRes = mz.resources.R.layout

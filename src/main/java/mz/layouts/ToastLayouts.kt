package mz.layouts

/** The app's layout resources, as the toastlayouts of this part of the app name them. */
typealias ToastLayouts = mz.resources.R.layout

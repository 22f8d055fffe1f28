package mz.dayscalendar

/** The app's layout resources, as the applayouts of this part of the app name them. */
typealias AppLayouts = mz.resources.R.layout

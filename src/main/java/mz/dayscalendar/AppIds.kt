package mz.dayscalendar

/** The app's id resources, as the appids of this part of the app name them. */
typealias AppIds = mz.resources.R.id

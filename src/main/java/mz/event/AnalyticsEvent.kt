package mz.event

/** Something the user did that the app's trackers report. */
interface AnalyticsEvent

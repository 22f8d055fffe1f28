package mz.logging

/** The trackers' log of what they send (no analytics service here). */
class AnalyticsLogger

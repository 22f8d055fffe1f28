/*
 * Implements the Tracker contract with both tracking methods left empty, so any category or event
 * passed to this tracker is accepted and discarded; the logger given to the constructor is stored
 * but neither method reads it.
 */
package com.brasanor.analytics.facebook

import android.content.Context
import mz.event.AnalyticsEvent
import mz.logging.AnalyticsLogger
import mz.tracker.Tracker

class FacebookTracker(private val analyticsLogger: AnalyticsLogger) :
    Tracker {
    // Not tracked by this tracker.
    override fun trackCategory(
        context: Context,
        category: String,
        digits: String
    ) {
    }

    // Not tracked by this tracker.
    override fun trackEvent(
        context: Context,
        event: AnalyticsEvent
    ) {
    }

    companion object
    class NullParamError : RuntimeException()
}

/*
 * Implementations get a Context with each call, along with either a category and its digits or a
 * whole AnalyticsEvent.
 */
package mz.tracker

import android.content.Context
import mz.event.AnalyticsEvent

/** One of the app's analytics trackers. */
interface Tracker {
    fun trackCategory(context: Context, category: String, digits: String)
    fun trackEvent(context: Context, event: AnalyticsEvent)
}

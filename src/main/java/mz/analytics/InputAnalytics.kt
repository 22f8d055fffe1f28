/*
 * Logs every command as an "input" event named by the simple name of its class, with an empty
 * label; an anonymous class gives an empty name.
 */
package mz.analytics

import io.reactivex.functions.Consumer
import mz.tracking.TrackerManager

/** A screen's commands as analytics events: each one written to the log by its name (no analytics service here). */
class InputAnalytics(private val trackerManager: TrackerManager = TrackerManager()) : Consumer<Any> {
    override fun accept(command: Any) = trackerManager.trackEvent("input", command.javaClass.simpleName, "")
}

/*
 * Writes one log line per analytics event, each prefixed with the screen it was built for.
 */
package common.analytics

import javax.inject.Inject
import mz.logging.LogUtil

/** The walkthrough's analytics hits (no analytics service here: written to the log). */
class AnalyticsFactory @Inject constructor(private val screen: String) {
    fun start() = LogUtil.info("analytics: $screen shown")

    /**
     * A null payload logs as an empty string.
     */
    fun trackPrimary(payload: String?) = LogUtil.info("analytics: $screen primary ${payload.orEmpty()}")

    fun trackSecondary(payload: String?) = LogUtil.info("analytics: $screen secondary ${payload.orEmpty()}")
}

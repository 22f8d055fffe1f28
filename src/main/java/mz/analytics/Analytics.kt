package mz.analytics

import mz.logging.LogUtil

// Written for the k4a part (issue 15): missing in the tree. No analytics service can be reached here,
// so each hit is written to the log (as mz.tracking.TrackerManager does).
object Analytics {
    /** The user typed in the search field. */
    @JvmStatic
    fun track() = LogUtil.info("event: Busca / Digitou")

    /** A screen that reports to analytics opened (k4h). */
    @JvmStatic
    fun start() = LogUtil.info("analytics: session")
}

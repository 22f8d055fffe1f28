package mz.analytics

import mz.logging.LogUtil

// No analytics service can be reached here,
// so each hit is written to the log (as mz.tracking.TrackerManager does).
object Analytics {
    /** The user typed in the search field. */
    @JvmStatic
    fun track() = LogUtil.info("event: Busca / Digitou")

    /** A screen that reports to analytics opened. */
    @JvmStatic
    fun start() = LogUtil.info("analytics: session")
}

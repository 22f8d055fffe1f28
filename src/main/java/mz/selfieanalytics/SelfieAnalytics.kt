/*
 * Records the single selfie analytics hit, the confirmation of the camera-permission disclaimer,
 * as an info log line.
 */
package mz.selfieanalytics

import mz.logging.LogUtil

/** The selfie step's analytics hits (no analytics service here: written to the log). */
class SelfieAnalytics {
    fun trackConfirm() = LogUtil.info("analytics: selfie camera permission disclaimer confirmed")
}

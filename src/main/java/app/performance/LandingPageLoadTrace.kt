/*
 * Logs the milliseconds between start and stop. A zero start time means no trace is running, so a
 * stop without a start logs nothing.
 */
package app.performance

import mz.logging.LogUtil

/** How long a landing page takes from its creation to its first page of products (logged). */
object LandingPageLoadTrace {
    private var startedAt = 0L

    @JvmStatic
    fun start() {
        startedAt = System.currentTimeMillis()
    }

    @JvmStatic
    fun stop() {
        if (startedAt > 0) LogUtil.info("landing page loaded in ${System.currentTimeMillis() - startedAt} ms")
        startedAt = 0
    }
}

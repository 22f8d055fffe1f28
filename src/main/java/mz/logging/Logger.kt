/*
 * Logs under whatever tag each caller names, at debug, info or error level.
 */
package mz.logging

import android.util.Log

/** The app's log by tag, for the screens that name a tag (the miniapp host, the landing page). */
object Logger {

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * Goes through LogUtil, so it logs under LogUtil's tag rather than a caller's tag.
     */
    @JvmStatic
    fun error(throwable: Throwable) = LogUtil.e(throwable)
}

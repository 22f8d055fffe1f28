/*
 * Gives the mini-app host a single tag, both as a plain string and as a TaggedLog whose errors go
 * through Logger.
 */
package mz.miniapp

import mz.logging.Logger

/** The log tag of the mini-app host. */
object LogContext {
    private const val TAG = "Miniapp"

    @JvmStatic
    fun tag(): String = TAG

    @JvmStatic
    fun current(): TaggedLog = TaggedLog(TAG)

    class TaggedLog(private val tag: String) {
        fun error(message: String) = Logger.error(tag, message)
    }
}

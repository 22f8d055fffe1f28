/*
 * Forwards throwables to LogUtil, and the throwable's own message is the default text.
 */
package app.logging

import mz.logging.LogUtil

/** Writes the error, with the message, to the app's log. */
fun Throwable.logError(message: String? = this.message) = LogUtil.error(this, message)

fun logError(throwable: Throwable) = LogUtil.error(throwable)

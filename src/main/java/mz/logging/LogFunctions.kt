package mz.logging

/** A caught failure, with what was being done. */
fun logException(throwable: Throwable, message: String?) = LogUtil.error(throwable, message)

/** A note about something worth knowing that is not a failure. */
fun logMessage(message: String) = LogUtil.info(message)

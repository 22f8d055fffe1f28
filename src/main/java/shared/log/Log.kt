package shared.log

import mz.logging.LogUtil

/** Logs a failure with its message. */
fun log(throwable: Throwable, message: String?) = LogUtil.error(throwable, message.orEmpty())

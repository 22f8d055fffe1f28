/*
 * RxJava error consumer that logs each throwable it receives, with its message, through LogUtil.
 */
package com.brasanor.mlapp.home.ui

import io.reactivex.functions.Consumer
import mz.logging.LogUtil

class ErrorConsumer : Consumer<Throwable> {

    fun logError(t: Throwable) {
        LogUtil.error(t, t.message)
    }

    override fun accept(t: Throwable) {
        logError(t)
    }
}

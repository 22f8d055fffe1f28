package com.brasanor.mlapp.checkout.services.ui

import io.reactivex.functions.Consumer
import mz.logging.LogUtil

class ThrowableLogObserver<T> : Consumer<T> {

    // Logs the stream error together with its message.
    fun log(error: Throwable) {
        // The message may be null when the throwable was created without one.
        LogUtil.logError(error, error.message)
    }

    override fun accept(value: T) {
        // Only valid as an error consumer; a non-Throwable value throws ClassCastException.
        log(value as Throwable)
    }
}

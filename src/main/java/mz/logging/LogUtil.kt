/*
 * Every error helper ends in Log.e with the throwable attached, and those taking an optional
 * message fall back to the throwable's own message. The other names are aliases, so callers may
 * use whichever they like.
 */
package mz.logging

import android.util.Log

/**
 * The app's one logger: errors, warnings and debug lines all go to android.util.Log under one tag.
 */
object LogUtil {

    private const val TAG = "MLApp"

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun error(throwable: Throwable, message: String? = throwable.message) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(throwable: Throwable, message: String? = throwable.message) = error(throwable, message)

    @JvmStatic
    fun logException(throwable: Throwable, message: String?) = error(throwable, message)

    @JvmStatic
    fun onError(throwable: Throwable) = e(throwable)

    /** A failure that should never happen. */
    @JvmStatic
    fun f(throwable: Throwable, message: String?) {
        Log.wtf(TAG, message, throwable)
    }

    @JvmStatic
    fun log(message: String) {
        // Debug level; logDebug makes the same call.
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logDebug(message: String) = log(message)

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }
}

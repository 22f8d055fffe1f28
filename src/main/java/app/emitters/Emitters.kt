/*
 * Emits a value or an error to a Single's subscriber only while that subscriber is still there; an
 * error after disposal is dropped instead of reaching RxJava's global error handler.
 */
package app.emitters

import io.reactivex.SingleEmitter

/** Hands the value on unless the subscriber is gone. */
fun <T : Any> SingleEmitter<T>.emitSuccess(value: T) {
    if (!isDisposed) onSuccess(value)
}

/** Hands the error on unless the subscriber is gone (then it goes nowhere, as RxJava's tryOnError). */
fun <T> SingleEmitter<T>.emitError(error: Throwable) {
    tryOnError(error)
}

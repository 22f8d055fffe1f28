/*
 * toFunction wraps a handler into a stream-to-subscription Function. Applying it subscribes on the
 * main thread and logs an error with its message, after which the stream delivers nothing more.
 */
package mz.rxhelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.logging.LogUtil

object RxHelper {
    /** A screen's handler as a binding: each value of the stream is handed to it on the main thread. */
    @JvmStatic
    fun <T> toFunction(handler: (T) -> Unit): Function<Observable<T>, Disposable> = Function { stream ->
        stream.observeOn(AndroidSchedulers.mainThread()).subscribe({ handler(it) }, { LogUtil.error(it, it.message) })
    }
}

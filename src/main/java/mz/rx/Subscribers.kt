/*
 * Builds stream-to-subscription functions. Applying one subscribes, hands each item to onNext on
 * the main thread, and logs an error, which ends that subscription.
 */
package mz.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.logging.LogUtil

/** Subscribers for a screen: each item is handed on on the main thread; a failure is logged. */
object Subscribers {
    @JvmStatic
    fun <T> onNext(onNext: (T) -> Unit): Function<Observable<T>, Disposable> = Function { observable ->
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, { LogUtil.error(it) })
    }
}

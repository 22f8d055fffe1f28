/*
 * Lets Java callers hand a stream to a subscriber function. subscribeWith only calls
 * subscriber.apply(observable) and returns the Disposable it makes.
 */
package mz.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/** Java's way to hand a stream to its subscriber (a function from the stream to its subscription). */
object RxExtensions {
    @JvmStatic
    fun <T> subscribeWith(observable: Observable<T>, subscriber: Function<Observable<T>, Disposable>): Disposable =
        subscriber.apply(observable)
}

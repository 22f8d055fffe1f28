/*
 * Keeps each stream-to-consumer pair it is given subscribed in one CompositeDisposable until clear
 * disposes them all. An error a stream raises is logged instead of thrown. After clear, the bag
 * can still take new pairs.
 */
package mz.subscription

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import mz.logging.LogUtil

/** The subscriptions a screen holds until it goes: each added (stream to consumer) pair is subscribed. */
class SubscriptionBag {
    private val disposables = CompositeDisposable()

    fun <T> add(subscription: Pair<Observable<T>, Consumer<T>>) {
        disposables.add(subscription.first.subscribe(subscription.second, Consumer { LogUtil.logError(it, it.message) }))
    }

    fun clear() = disposables.clear()
}

/*
 * Subscribes each source to its consumer and logs source errors instead of passing them on; all
 * the subscriptions share one container.
 */
package mz.binder

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import mz.logging.LogUtil

/** Connects a screen's streams to their consumers (source to consumer) until [dispose]. */
class StreamBinder {

    private val disposables = CompositeDisposable()

    fun <T : Any> add(connection: Pair<ObservableSource<out T>, Consumer<in T>>) {
        disposables.add(Observable.wrap(connection.first).subscribe({ connection.second.accept(it) }, { LogUtil.error(it) }))
    }

    /**
     * This uses clear rather than dispose, so add still works afterwards.
     */
    fun dispose() = disposables.clear()
}

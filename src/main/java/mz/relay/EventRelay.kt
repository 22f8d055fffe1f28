/*
 * Wraps a PublishRelay as both a source and a consumer, so a screen can push events in and let
 * listeners subscribe.
 */
package mz.relay

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer

/** A screen's own events, handed to whoever listens now (a publish relay: it never ends nor fails). */
class EventRelay<T : Any> private constructor() : ObservableSource<T>, Consumer<T> {

    private val relay = PublishRelay.create<T>()

    override fun subscribe(observer: Observer<in T>) = relay.subscribe(observer)

    override fun accept(value: T) = relay.accept(value)

    companion object {
        // The only way to make one, as the constructor is private.
        fun <T : Any> create(): EventRelay<T> = EventRelay()
    }
}

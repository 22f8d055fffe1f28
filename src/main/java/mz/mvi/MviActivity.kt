/*
 * Base activity and helpers for a one-way screen: views emit through the EventEmitter, bindView
 * maps those events to presenter actions, and the presenter's states and effects come back on the
 * main thread to renderState and handleEffect. Two bindView overloads serve the two presenter
 * interfaces. One hands a Binder to onBound and the other a Bindings helper, and both tie every
 * subscription to the caller's composite.
 */
package mz.mvi

import androidx.appcompat.app.AppCompatActivity
import com.badoo.mvicore.binder.Binder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function

/** Where a screen's views send their events: [emit] one, subscribe to all. */
class EventEmitter<E : Any> {
    /**
     * No replay: an event emitted while nothing subscribes is lost.
     */
    private val relay = PublishRelay.create<E>()

    fun emit(event: E) = relay.accept(event)

    fun events(): Observable<E> = relay
}

/** The presenter of an [MviActivity]: it takes actions and gives states and effects. */
interface MviActivityPresenter<S : Any, A : Any, EF : Any> {
    fun states(): Observable<S>
    fun effects(): Observable<EF>
    fun process(action: A)
    fun dispose()
}

/**
 * A screen driven one way: the screen's events ([EV]) become the presenter's actions ([A]) through a
 * transformer, the presenter's states ([S]) become what the screen renders ([VS]), and its effects ([EF]),
 * one-off navigation and messages, are handed to [handleEffect].
 */
abstract class MviActivity<S : Any, A : Any, VS : Any, EV : Any, EF : Any> : AppCompatActivity() {

    protected val disposables = CompositeDisposable()
    private val events = EventEmitter<EV>()
    /**
     * The first bindView adds it to the composite, so clearing the composite disposes the binder's
     * connections too.
     */
    private val binder = Binder()

    /**
     * Subclasses may override either renderState or render, because renderState forwards to render
     * by default.
     */
    open fun renderState(viewModel: VS?) = render(viewModel)

    /** The same, as the rule details name it. */
    open fun render(viewModel: VS?) {}

    /**
     * Overriding handleRoute is enough unless handleEffect itself is overridden.
     */
    open fun handleEffect(viewModel: EF) = handleRoute(viewModel)

    /** The same, as the rule details name it. */
    open fun handleRoute(viewModel: EF?) {}

    /** The error view's "try again". */
    open fun onRetry() {}

    fun disposables(): CompositeDisposable = disposables

    fun events(): EventEmitter<EV> = events

    fun sendEvent(event: EV) = events.emit(event)

    /**
     * Both names go to the same emitter.
     */
    fun sendUiEvent(event: EV) = sendEvent(event)

    /** Connects the screen and [presenter]; [onBound] runs once all is connected (to send the first events). */
    fun bindView(
        disposables: CompositeDisposable,
        presenter: MviActivityPresenter<S, A, EF>,
        viewModelTransformer: Function<S, VS>,
        uiEventTransformer: Function<EV, A>,
        onBound: Binder.() -> Unit
    ) {
        disposables.add(presenter.states().map(viewModelTransformer)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { renderState(it) })
        disposables.add(presenter.effects().observeOn(AndroidSchedulers.mainThread()).subscribe { handleEffect(it) })
        // Actions reach process on the thread that emitted the event.
        disposables.add(events.events().map(uiEventTransformer).subscribe { presenter.process(it) })
        disposables.add(binder)
        // Called last so that bindings made and events sent in onBound meet live subscriptions.
        binder.onBound()
    }

    /** The same for a presenter of the [MviPresenter] shape (actions first), as the rule details bind theirs. */
    fun <X : Any, Y : Any> bindView(
        disposables: CompositeDisposable,
        presenter: MviPresenter<X, Y, EF>,
        viewModelTransformer: Function<Y, VS>,
        uiEventTransformer: Function<EV, X>,
        onBound: Bindings.() -> Unit
    ) {
        disposables.add(presenter.states().map(viewModelTransformer)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { renderState(it) })
        disposables.add(presenter.effects().observeOn(AndroidSchedulers.mainThread()).subscribe { handleEffect(it) })
        disposables.add(events.events().map(uiEventTransformer).subscribe { presenter.process(it) })
        // There is no Binder here; streams bound in onBound are added to the same composite.
        Bindings(disposables).onBound()
    }

    /** Streams of the screen's views bound for as long as the screen's bindings live. */
    class Bindings(private val disposables: CompositeDisposable) {
        infix fun <T : Any> Observable<T>.bind(onNext: T.() -> Unit) {
            // Disposed along with the composite, together with the bindView subscriptions.
            disposables.add(subscribe { it.onNext() })
        }
    }
}

/*
 * Base activity for the one-way loop: bindView sends presenter states and effects to render and
 * handleEffect on the main thread, and feeds the events from sendEvent into presenter.process.
 */
package mz.mvi

import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function

/**
 * A screen driven one way: the screen sends UI events, a transformer turns each into an action for the
 * presenter, the presenter's states become view models that the screen renders, and its effects (one-off
 * navigation) are handed to the screen.
 */
abstract class BaseMviActivity<A : Any, S : Any, VM : Any, E : Any, EF : Any> : AppCompatActivity() {

    private val disposables = CompositeDisposable()
    /**
     * A PublishRelay keeps nothing, so events sent before bindView subscribes are dropped.
     */
    private val events = PublishRelay.create<E>()

    abstract fun render(viewModel: VM?)

    abstract fun handleEffect(effect: EF?)

    fun disposables(): CompositeDisposable = disposables

    fun sendEvent(event: E) = events.accept(event)

    fun bindView(
        disposables: CompositeDisposable,
        presenter: MviPresenter<A, S, EF>,
        viewModelTransformer: Function<S, VM>,
        uiEventTransformer: Function<E, A>,
        onBound: () -> Unit
    ) {
        // The subscriptions go to the composite passed in, which the caller clears to unbind.
        disposables.add(presenter.states().map(viewModelTransformer)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) })
        disposables.add(presenter.effects().observeOn(AndroidSchedulers.mainThread()).subscribe { handleEffect(it) })
        // There is no scheduler switch here, so process runs on the thread that called sendEvent.
        disposables.add(events.map(uiEventTransformer).subscribe { presenter.process(it) })
        // Runs after all three subscriptions so that the first events it sends reach the
        // presenter.
        onBound()
    }
}

/** The presenter side of [BaseMviActivity]. */
interface MviPresenter<A : Any, S : Any, EF : Any> {
    fun states(): io.reactivex.Observable<S>
    fun effects(): io.reactivex.Observable<EF>
    fun process(action: A)
    fun dispose()
}

/*
 * Base activity for a screen driven by streams: dispatch pushes UI events into a subject, and
 * bindView maps them to presenter inputs while sending states to render and navigation to
 * navigate, both on the main thread. onBound receives a Bindings helper for further view streams,
 * all held by the caller's composite.
 */
package mz.mvp

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

/**
 * A screen driven one way: the screen dispatches UI events, a transformer turns each into an input for the
 * presenter, the presenter's states become view models that the screen renders, and its navigation outputs are
 * handed to the screen.
 */
abstract class BaseMvpActivity<I : Any, S : Any, VM : Any, E : Any, N : Any> : AppCompatActivity() {

    protected val disposables = CompositeDisposable()
    /**
     * A PublishSubject, so events dispatched before bindView subscribes are lost.
     */
    private val events = PublishSubject.create<E>()

    abstract fun render(viewModel: VM?)

    abstract fun navigate(output: N?)

    fun dispatch(event: E) = events.onNext(event)

    fun bindView(
        compositeDisposable: CompositeDisposable,
        presenter: MvpPresenter<I, S, N>,
        viewModelTransformer: Function<S, VM>,
        uiEventTransformer: Function<E, I>,
        onBound: Bindings.() -> Unit
    ) {
        compositeDisposable.add(presenter.states().map(viewModelTransformer)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) })
        compositeDisposable.add(presenter.navigation().observeOn(AndroidSchedulers.mainThread()).subscribe { navigate(it) })
        // Inputs reach process on the dispatching thread, with no scheduler switch.
        compositeDisposable.add(events.map(uiEventTransformer).subscribe { presenter.process(it) })
        // Runs after the presenter streams are subscribed.
        Bindings(compositeDisposable).onBound()
    }

    /** Further view streams bound for as long as the screen's bindings live. */
    class Bindings(private val disposables: CompositeDisposable) {
        fun <T : Any> bindTo(connection: Pair<Observable<T>, Consumer<T>>) {
            // Subscribes the pair's consumer to its stream, for example clicks to a handler;
            // disposed with the composite.
            disposables.add(connection.first.subscribe(connection.second))
        }
    }
}

/** The presenter side of [BaseMvpActivity]: its states replay the latest one to a screen that binds again. */
interface MvpPresenter<I : Any, S : Any, N : Any> : Disposable {
    fun states(): Observable<S>
    fun navigation(): Observable<N>
    fun process(input: I)
}

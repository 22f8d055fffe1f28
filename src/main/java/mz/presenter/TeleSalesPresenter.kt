/*
 * Merges the view's two signal streams into a state stream and hands it to the view's transformer.
 * The returned Disposable is kept until detachView clears it.
 */
package mz.presenter

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.state.TeleSalesState
import mz.viewmodel.TeleSalesViewModel
import retrofit2.HttpException
import javax.inject.Inject

/** Loads the sales line on the view's first signal and again on each retry or tap, one request at a time. */
class TeleSalesPresenter @Inject constructor(private val api: TeleSalesApi) {

    private val disposables = CompositeDisposable()

    fun attachView(view: TeleSalesView) {
        val states = Observable.merge(view.retrySignal(), view.mergeActions())
            .switchMap {
                // switchMap drops the load in flight when a new signal arrives. Each load emits a
                // loading state, then content or an error state. onErrorReturn keeps a failure
                // from ending the outer stream.
                load().toObservable()
                    .map { TeleSalesState(viewModel = it) }
                    .onErrorReturn { TeleSalesState(error = it) }
                    .startWith(TeleSalesState(isLoading = true))
            }
        disposables.add(view.stateTransformer().apply(states))
    }

    fun detachView() = disposables.clear()

    private fun load(): Single<TeleSalesViewModel> = Single.fromCallable {
        val response = api.teleSales().execute()
        // A non-2xx status becomes the error state.
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body()
        // A 2xx with no body still yields a view model, with both fields null.
        TeleSalesViewModel(body?.phone, body?.disclaimers)
    }.subscribeOn(Schedulers.io())
}

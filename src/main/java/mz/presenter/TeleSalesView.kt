/*
 * The presenter merges both signal streams into the same reload, so a signal on either one starts
 * a request and cancels the one in flight.
 */
package mz.presenter

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.state.TeleSalesState

/** The buy-by-phone screen as its presenter sees it. */
interface TeleSalesView {
    var state: TeleSalesState

    /** The first load and each retry. */
    fun retrySignal(): Observable<Unit>

    /** Taps that ask for the number again. */
    fun mergeActions(): Observable<Unit>

    /** Renders the presenter's states. */
    fun stateTransformer(): Function<Observable<TeleSalesState>, Disposable>
}

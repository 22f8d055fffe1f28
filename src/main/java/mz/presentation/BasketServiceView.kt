/*
 * Declares the screen's side of the presenter's wiring: three streams of user input, and render
 * functions that each take a stream from the presenter. Each render function subscribes to its
 * stream and returns the Disposable, which the presenter keeps and clears on detach.
 */
package mz.presentation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.events.BasketServiceOptionsState
import mz.events.ContinueEvent
import mz.events.OptionsState
import mz.listitems.BasketServiceResult
import mz.results.DeleteResult
import mz.results.FetchResult

/** The basket service screen as its presenter sees it: what the user does, and where each outcome goes. */
interface BasketServiceView {
    fun optionsStates(): Observable<OptionsState>
    fun continueClicks(): Observable<ContinueEvent>
    fun optionDetailClicks(): Observable<BasketServiceOptionsState>

    /**
     * Each gets one Unit per call started or ended; with overlapping calls, two loadings can
     * arrive before their loadeds.
     */
    fun showLoading(): Function<Observable<Unit>, Disposable>
    fun hideLoading(): Function<Observable<Unit>, Disposable>
    fun renderOptionDetail(): Function<Observable<BasketServiceOptionsState>, Disposable>
    fun renderOptionsState(): Function<Observable<OptionsState>, Disposable>
    fun renderHeader(): Function<Observable<BasketServiceResult>, Disposable>
    fun renderDeleteResult(): Function<Observable<DeleteResult>, Disposable>
    fun reloadAfterRemove(): Function<Observable<Unit>, Disposable>
    fun renderFetchResult(): Function<Observable<FetchResult>, Disposable>
    fun reloadAfterFetch(): Function<Observable<Unit>, Disposable>
    fun renderContinue(): Function<Observable<ContinueEvent>, Disposable>
    fun clearSelection(): Function<Observable<Unit>, Disposable>
    fun reloadAfterAdd(): Function<Observable<Unit>, Disposable>
    fun reloadAfterError(): Function<Observable<Unit>, Disposable>
}

/*
 * Declares the order history screen's side of its presenter: four request streams, analytics maps,
 * and a render function for the presenter's states.
 */
package mz.presentation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.state.OrderHistoryState

/** The order history screen as its presenter sees it: what the user asks for, and where the states go. */
interface OrderHistoryView {
    /**
     * Read at each request as the base of the next states, so the view must keep it current.
     */
    var state: OrderHistoryState

    /** The first load, asked once the list is set up. */
    fun backClicks(): Observable<Unit>

    /** The next page (end of the list). */
    fun retryClicks(): Observable<Unit>

    /** Pull to refresh. */
    fun refreshClicks(): Observable<Unit>

    /** Try again after an error. */
    fun connectionRetryClicks(): Observable<Unit>

    fun analyticsEvents(): Observable<Map<String, String>>

    fun resetPagination()

    fun stateTransformer(): Function<Observable<OrderHistoryState>, Disposable>
}

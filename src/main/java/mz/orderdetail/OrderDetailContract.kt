/*
 * The presenter reads the view's (order id, package id) requests and hands its state stream to
 * bindState, which subscribes and returns the Disposable the presenter keeps.
 */
package mz.orderdetail

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/** The order detail screen as its presenter sees it: the (order id, package id) it asks for, and where states go. */
interface OrderDetailContract {
    var state: OrderDetailState
    fun orderRequests(): Observable<Pair<String, String>>
    fun bindState(): Function<Observable<OrderDetailState>, Disposable>
}

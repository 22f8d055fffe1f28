/*
 * Turns the view's load requests into order history states. Each request starts a load on the io
 * scheduler, built from the view's state at that moment, which emits a loading state and then the
 * fetched orders or the error. Because of switchMap, a newer request drops the states of a running
 * one. Analytics maps from the view are forwarded to the tracker.
 */
package mz.presentation

import com.brasanor.mlapp.features.orders.domain.ImmutableOrdersHistorySearchCriteria
import com.brasanor.mlapp.features.orders.domain.OrderInfo
import com.brasanor.mlapp.features.orders.domain.OrderStatus
import com.brasanor.mlapp.features.orders.domain.OrdersHistorySource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.model.OrderItem
import mz.resources.R
import mz.state.OrderHistoryState
import mz.tracking.TrackerManager

/**
 * Loads the customer's orders (the app's orders-history source) when the view asks (first load, refresh, next
 * page, try again) and hands the view its states: loading, the orders, or the error.
 */
class OrderHistoryPresenter(
    private val source: OrdersHistorySource,
    private val customerId: () -> String?,
    private val trackerManager: TrackerManager
) {
    private val disposables = CompositeDisposable()

    fun attach(view: OrderHistoryView) {
        val firstLoads = Observable.merge(view.backClicks(), view.connectionRetryClicks())
        val laterLoads = Observable.merge(view.refreshClicks().doOnNext { view.resetPagination() }, view.retryClicks())
        // Try again and the first load always count as initial. Refresh and next page count as
        // initial only while nothing has loaded yet, for example a refresh after a failed first
        // load.
        val states = Observable.merge(firstLoads.map { true }, laterLoads.map { false })
            .switchMap { initial -> load(view.state, initial || !view.state.isLoaded) }
        disposables.add(view.stateTransformer().apply(states))
        disposables.add(view.analyticsEvents().subscribe {
            // A missing key is sent as an empty string.
            trackerManager.trackEvent(it["category"] ?: "", it["action"] ?: "", it["label"] ?: "")
        })
    }

    fun detach() = disposables.clear()

    private fun load(current: OrderHistoryState, initial: Boolean): Observable<OrderHistoryState> {
        val start = current.copy(isInitialLoad = initial, isLoading = true, error = null)
        return Observable.fromCallable { fetch() }
            .subscribeOn(Schedulers.io())
            .map { start.copy(isLoading = false, items = it, isLoaded = true) }
            .onErrorReturn { start.copy(isLoading = false, error = it) }
            .startWith(start)
    }

    private fun fetch(): List<OrderItem> {
        val criteria = ImmutableOrdersHistorySearchCriteria.of(customerId() ?: throw IllegalStateException("No customer"))
        // Waits on the io thread for the source to finish and gathers every order into one list; a
        // missing customer id fails the load before any search.
        return source.search(criteria).toList().toBlocking().single().map { it.toItem() }
    }

    private fun OrderInfo.toItem() = OrderItem(orderId(), orderNumber(), status().label(), productsImages().orEmpty())

    private fun OrderStatus.label() = when (this) {
        OrderStatus.CANCELED -> R.string.order_status_canceled
        OrderStatus.PROCESSING -> R.string.order_status_processing
        OrderStatus.ONGOING -> R.string.order_status_ongoing
        OrderStatus.FINISHED -> R.string.order_status_finished
        OrderStatus.UNKNOWN -> R.string.order_status_unknown
    }
}

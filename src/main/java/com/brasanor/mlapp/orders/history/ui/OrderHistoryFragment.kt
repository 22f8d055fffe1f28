/*
 * Shows a paged list of orders and serves as the view for a presenter. User intents (back, retry,
 * pull-to-refresh, connection retry, analytics maps) go out as relay-backed observables, and the
 * presenter sends back state that the fragment renders. On view creation a remote flag is checked.
 * When it is on, swipe refresh and the list are set up before the presenter attaches and one back
 * click is emitted; when it is off, a disabled view is shown and the presenter still attaches.
 * State arrives through stateTransformer on the main thread, and the subscriptions and presenter
 * attachment are released in onDestroyView.
 */
package com.brasanor.mlapp.orders.history.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_order_history.*
import kotlinx.android.synthetic.main.fragment_order_history.view.*
import mz.adapter.ItemAdapter
import mz.base.BaseFragment
import mz.config.Tracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import mz.errors.ErrorMapper
import mz.errorview.ConnectionEvent
import mz.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import mz.list.OrderHistoryAdapterBuilder
import mz.logging.LogUtil
import mz.model.OrderItem
import mz.orders.OrderRouter
import mz.orders.OrderTracker
import mz.orders.R
import mz.presentation.OrderHistoryPresenter
import mz.presentation.OrderHistoryView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxrelay2.PublishRelay
import mz.scroll.EndlessScrollListener
import mz.snackbar.SnackbarHelper
import mz.state.OrderHistoryState
import mz.transformer.QuickFilterActionToMapTransformer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OrderHistoryFragment : BaseFragment(), OrderHistoryView {

    @Inject
    lateinit var presenter: OrderHistoryPresenter

    @Inject
    lateinit var errorMessage: ErrorMapper

    @Inject
    lateinit var orderRouter: OrderRouter

    @Inject
    lateinit var orderTracker: OrderTracker

    @Inject
    lateinit var remoteConfig: Tracker

    @Inject
    lateinit var quickFilterActionToMapTransformer: QuickFilterActionToMapTransformer

    /**
     * PublishRelays never terminate and deliver only to current subscribers, so a value emitted
     * before the presenter subscribes is lost.
     */
    private val backClickRelay = PublishRelay.create<Unit>()
    private val retryRelay = PublishRelay.create<Unit>()
    private val refreshRelay = PublishRelay.create<Unit>()
    private val errorRetryRelay = PublishRelay.create<Unit>()
    /**
     * Handed to the adapter builder, so item interactions reach the presenter through
     * analyticsEvents.
     */
    private val analyticsRelay = PublishRelay.create<Map<String, String>>()
    /**
     * Shared with the adapter builder; clear() in onDestroyView disposes what was added but leaves
     * the composite usable for a recreated view.
     */
    private val compositeDisposable = CompositeDisposable()

    private val layoutResId: Int = R.layout.fragment_order_history
    override var state: OrderHistoryState = OrderHistoryState()
    /**
     * Lazy so the injected fields it reads are set in onCreate before the first access in
     * setupRecyclerView.
     */
    private val adapter: ItemAdapter<OrderItem> by lazy {
        OrderHistoryAdapterBuilder(
                orderRouter,
                orderTracker,
                compositeDisposable,
                analyticsRelay,
                quickFilterActionToMapTransformer
        ).build()
    }

    private val layoutManager by lazy {
        LinearLayoutManager(context)
    }
    /**
     * Reaching the end of the list emits on retryRelay through retryOrders; resetPagination resets
     * its page counting.
     */
    private val scrollListener by lazy {
        object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) = retryOrders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs after the views are set up in either branch; the back click is emitted
        // after attach so the presenter is already subscribed to backClickRelay.
        showOrdersOrDisabled(view) {
            presenter.attach(this)
            if (it) {
                emitBackClick()
            }
        }
    }

    private fun showOrdersOrDisabled(view: View, result: (success: Boolean) -> Unit) {
        if (remoteConfig.isOrdersEnabled()) {
            setupSwipeRefresh(view)
            setupRecyclerView(view)
            result(true)
        } else {
            // Views are looked up with ?. so an absent view is skipped rather than failing.
            view.swipe_refresh?.visibility = View.GONE
            view.view_disable_orders?.visibility = View.VISIBLE
            result(false)
        }
    }

    private fun retryOrders() {
        orderTracker.trackRetry()
        retryRelay.accept(Unit)
    }

    private fun showConnectionError(title: String, subtitle: String) {
        connection_error_view.apply {
            findViewById<TextView>(R.id.title).text = title
            findViewById<TextView>(R.id.subtitle).text = subtitle
        }
    }

    private fun setupRecyclerView(view: View?) {
        view?.recycler_order_list?.layoutManager = layoutManager
        view?.recycler_order_list?.adapter = adapter
        view?.recycler_order_list?.addOnScrollListener(scrollListener)
    }

    private fun setupSwipeRefresh(view: View?) {
        view?.swipe_refresh?.setColorSchemeResources(R.color.base_slot_1)
        view?.swipe_refresh?.setOnRefreshListener { emitRefresh() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads remoteConfig and presenter.
        mz.injection.Injector.inject(this)
    }

    override fun onDestroyView() {
        // Cleared before detaching so adapter subscriptions stop along with the presenter.
        compositeDisposable.clear()
        presenter.detach()
        // The lazy layout manager outlives this view; detaching it lets the same instance be set
        // on a recreated RecyclerView, which would otherwise reject a manager still attached
        // elsewhere.
        view?.recycler_order_list?.layoutManager = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds visible rows each time the fragment resumes.
        adapter.notifyDataSetChanged()
        orderTracker.trackScreenView()
    }

    override fun layoutId(): Int? = layoutResId

    override fun backClicks(): Observable<Unit> = backClickRelay

    override fun retryClicks(): Observable<Unit> = retryRelay

    override fun refreshClicks(): Observable<Unit> = refreshRelay

    /**
     * Each call builds a new chain from the error view's output; throttleFirst keeps the first
     * TryAgain per 500 ms window, so taps at 0, 200 and 600 ms emit at 0 and 600. Snackbar retries
     * are merged in unthrottled.
     */
    override fun connectionRetryClicks(): Observable<Unit> {
        val buttonClick = connection_error_view.output
                .filter { it is ConnectionEvent.TryAgain }
                .map { it as ConnectionEvent.TryAgain }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map { Unit }
        return Observable.merge(errorRetryRelay, buttonClick)
    }

    override fun analyticsEvents(): Observable<Map<String, String>> = analyticsRelay

    override fun resetPagination() = scrollListener.resetState()

    override fun stateTransformer(): Function<Observable<OrderHistoryState>, Disposable> {
        // Rendering touches views, so states are observed on the main thread; errors are only
        // logged and completion does nothing.
        return Function { it.observeOn(AndroidSchedulers.mainThread()).subscribe(StateObserver(this), ErrorLogger(), NoOpAction()) }
    }

    private class StateObserver(private val fragment: OrderHistoryFragment) : Consumer<OrderHistoryState> {
        override fun accept(state: OrderHistoryState) {
            // States arriving while the fragment is not added are dropped; otherwise the state is
            // stored, then loading, error, empty and items are rendered in that order.
            if (fragment.isAdded) {
                fragment.state = state
                fragment.renderLoading(state)
                fragment.renderError(state)
                fragment.renderEmptyState(state)
                fragment.renderItems(state)
            }
        }
    }

    private class ErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) = LogUtil.error(error, error.message)
    }

    private class NoOpAction : Action {
        override fun run() {}
    }

    private fun emitBackClick() {
        backClickRelay.accept(Unit)
    }

    private fun emitRefresh() {
        refreshRelay.accept(Unit)
    }

    private fun renderItems(state: OrderHistoryState) {
        with(state) {
            if (hasItems) {
                // Items are replaced only when the state has some, so a state without items leaves
                // the previous list in the adapter.
                adapter items items
            }
        }
    }

    private fun renderEmptyState(state: OrderHistoryState) {
        with(state) {
            // Pull-to-refresh is turned off while the empty view shows.
            view?.empty_state_view?.visibility = if (isEmpty) View.VISIBLE else View.GONE
            view?.swipe_refresh?.isEnabled = !isEmpty
        }
    }

    private fun renderError(state: OrderHistoryState) {
        state.run {
            // Errors on the initial load use the full-screen error view, which is hidden when
            // there is no error. Later errors show a snackbar whose action feeds
            // connectionRetryClicks through errorRetryRelay, and nothing is hidden when the error
            // is absent.
            if (isInitialLoad) {
                error?.let {
                    connection_error_view?.visibility = View.VISIBLE
                    with(errorMessage map it) { showConnectionError(title, subtitle) }
                } ?: run { connection_error_view?.visibility = View.GONE }
            } else {
                main_content?.let { content ->
                    error?.let {
                        SnackbarHelper.show(content, (errorMessage map it).title, R.string.try_again, 0) {
                            errorRetryRelay.accept(Unit)
                        }
                    }
                }
            }
        }
    }

    private fun renderLoading(state: OrderHistoryState) {
        // The initial load uses the central spinner; later loads drive the swipe-refresh
        // indicator.
        if (state.isInitialLoad) {
            loading_orders?.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        } else {
            swipe_refresh?.isRefreshing = state.isLoading
        }
    }
}

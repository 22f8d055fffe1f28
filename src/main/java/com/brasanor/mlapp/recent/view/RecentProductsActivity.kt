/*
 * Lists recently viewed products on an MVI screen. onCreate injects dependencies, builds the views
 * and then binds the presenter with bindView. User actions are all sent to the presenter as
 * RecentProductsUiEvent values through sendEvent: back, go home, retry, swipe refresh and reaching
 * the end of the list. State comes back to render as a RecentProductsViewModel, which toggles
 * which views are visible. Navigation comes back to handleEffect as a RecentProductsEffect.
 * Injection has to come before view setup, because the adapter and bindView use injected fields.
 */
package com.brasanor.mlapp.recent.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.recent.presentation.state.RecentProductsState
import javax.inject.Inject
import mz.errorview.ConnectionEvent
import mz.context.ContextWrapper2
import mz.decoration.LineDividerDecoration
import mz.injection.ActivityInjector
import mz.logging.LogUtil
import mz.mvi.BaseMviActivity
import mz.pagination.EndlessScrollListener
import mz.productlist.ProductListItemComponent
import app.productrouting.ProductRouter
import mz.recentaction.RecentProductsAction
import mz.recentadapter.RecentProductsAdapter
import mz.recentanalytics.InputsAnalyticsTracker
import mz.recentevent.RecentProductsUiEvent
import mz.recentpresentation.RecentProductsEffect
import mz.recentpresentation.RecentProductsViewModel
import mz.recentpresenter.RecentProductsPresenter
import mz.recentproducts.R
import mz.recenttransformer.RecentProductsUiEventTransformer
import mz.recenttransformer.RecentProductsViewModelTransformer
import mz.router.ScreenRouter
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.tracking.Tracker
import mz.viewext.refreshIf
import mz.viewext.showIf

class RecentProductsActivity :
    BaseMviActivity<RecentProductsAction, RecentProductsState, RecentProductsViewModel, RecentProductsUiEvent, RecentProductsEffect>(),
    BackNavigationListener {

    @Inject
    lateinit var presenter: RecentProductsPresenter

    @Inject
    lateinit var viewModelTransformer: RecentProductsViewModelTransformer

    @Inject
    lateinit var inputsAnalyticsTracker: InputsAnalyticsTracker

    @Inject
    lateinit var uiEventTransformer: RecentProductsUiEventTransformer

    @Inject
    lateinit var screenTracker: Tracker

    @Inject
    lateinit var productListItemComponent: ProductListItemComponent

    @Inject
    lateinit var productRouter: ProductRouter

    @Inject
    lateinit var router: ScreenRouter

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_products) }

    private val emptyStateView by lazy { findViewById<View>(R.id.empty_state_view) }

    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_products) }

    private val connectionErrorView by lazy { findViewById<ErrorComponent>(R.id.connection_error_view) }

    private val toolbar by lazy { findViewById<MlToolbarView>(R.id.toolbar) }

    private val swipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) }

    private lateinit var adapter: RecentProductsAdapter

    /**
     * The base context is wrapped in ContextWrapper2 before the framework attaches it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    /**
     * Null view models are ignored. The progress bar shows while loading. The empty state shows
     * only with no items while neither loading nor swiping. The error view shows whenever error is
     * set, and the list shows whenever items exist. For example, loading with no items shows only
     * the progress bar, and an error with items shows both the error view and the list.
     */
    override fun render(viewModel: RecentProductsViewModel?) {
        viewModel?.let {
            swipeRefreshLayout.refreshIf {
                viewModel.swiping
            }
            progressBar.showIf(condition = {
                viewModel.loading
            })

            emptyStateView.showIf(condition = {
                viewModel.items.isNullOrEmpty() && !viewModel.swiping && !viewModel.loading
            })

            connectionErrorView.showIf(condition = {
                viewModel.error != null
            })

            recyclerView.showIf(condition = {
                !viewModel.items.isNullOrEmpty()
            })

            // The adapter must already exist here. It is lateinit and is set in setupRecyclerView
            // during onCreate.
            adapter.submitList(it.items)
        }
    }

    /**
     * BACK closes the screen. HOME opens the home screen but leaves this activity on the stack.
     */
    override fun handleEffect(effect: RecentProductsEffect?) {
        effect?.let {
            when (it.destination) {
                RecentProductsEffect.Destination.BACK -> finish()
                RecentProductsEffect.Destination.HOME -> startActivity(router.home().createIntent(this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initViews and bindViewModel, because they read the lateinit
        // injected fields.
        ActivityInjector.inject(this)
        initViews()
        bindViewModel()
    }

    override fun onDestroy() {
        // Subscriptions are cleared before the presenter is disposed.
        disposables().clear()
        presenter.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        inputsAnalyticsTracker.trackScreenView()
    }

    /**
     * Toolbar back does not close the screen directly. It goes to the presenter as an event, and
     * closing happens through the BACK effect.
     */
    override fun onBackNavigationClicked() {
        sendEvent(RecentProductsUiEvent.BackClicked)
    }

    private fun initViews() {
        setContentView(R.layout.activity_recent_products)
        setupToolbar()
        bindPresenterOutput()
        setupGoHomeButton()
        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun setupRecyclerView() {
        // The layout manager must be set before the scroll listener below is built, because the
        // listener receives it.
        recyclerView.layoutManager = LinearLayoutManager(baseContext)
        adapter = RecentProductsAdapter(
            this,
            productRouter,
            inputsAnalyticsTracker,
            productListItemComponent
        )

        recyclerView.adapter = adapter
        // The divider is inserted at index 0, ahead of any other decorations.
        recyclerView.addItemDecoration(LineDividerDecoration(baseContext, R.drawable.line_divider), 0)
        recyclerView.addOnScrollListener(object :
            EndlessScrollListener(recyclerView.layoutManager) {
            // page and totalItemsCount are unused, so each trigger only sends LoadMore.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                sendEvent(RecentProductsUiEvent.LoadMore)
            }
        })
    }

    /**
     * Only retry clicks from the connection error view pass through and become Retry events.
     * Stream errors are logged.
     */
    private fun bindPresenterOutput() {
        connectionErrorView.output
            .filter { it is ConnectionEvent.RetryClicked }
            .map { it as ConnectionEvent.RetryClicked }
            .subscribe({ onOutputEvent(it) }, { LogUtil.error(it) })
    }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.base_slot_1)
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun setupToolbar() {
        with(toolbar) {
            configure(
                ToolbarConfig(
                    title = resources.getString(
                        R.string.recent_products
                    )
                )
            )

            setOnBackNavigationClickListener(this@RecentProductsActivity)
        }
    }

    private fun bindViewModel() {
        // This runs last in onCreate, so the views and adapter that render touches already exist.
        bindView(disposables(), presenter, viewModelTransformer, uiEventTransformer) {
            sendEvent(RecentProductsUiEvent.ScreenStarted)
        }
    }

    private fun setupGoHomeButton() {
        // The go-home button is inside the empty-state view, so it is looked up there.
        val button = emptyStateView.findViewById<Button>(R.id.button_go_home)
        button.setOnClickListener { view -> onGoHomeClicked(view) }
    }

    private fun onGoHomeClicked(view: View) {
        sendEvent(RecentProductsUiEvent.GoHomeClicked)
    }

    private fun onOutputEvent(event: ConnectionEvent.RetryClicked) {
        sendEvent(RecentProductsUiEvent.Retry)
    }

    private fun onRefresh() {
        sendEvent(RecentProductsUiEvent.Refresh)
    }
}

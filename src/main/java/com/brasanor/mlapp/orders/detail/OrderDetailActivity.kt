/*
 * Shows one package of an order as a tabbed pager, and it can be opened in two ways. createIntent
 * passes orderId and packageId: onCreate attaches the presenter and emits that pair on
 * orderKeyRelay, and the presenter's OrderDetailState emissions are rendered by bindState into the
 * progress bar, error view and pager. createIntentWithPackage passes a serialized
 * PackageViewModel, and onCreate then builds the pager directly without the presenter. TryAgain
 * events from the error component call loadOrder again, which re-emits the same key pair. In
 * onDestroy the presenter is detached and the retry subscription is disposed.
 */
package com.brasanor.mlapp.orders.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import mz.base.BaseActivity
import mz.context.AppContextWrapper
import mz.error.ErrorMessageProvider
import mz.errorview.ConnectionEvent
import mz.logging.LogUtil
import mz.orderdetail.OrderDetailContract
import mz.orderdetail.OrderDetailPresenter
import mz.orderdetail.OrderDetailState
import mz.orderhistory.PackageViewModel
import mz.orders.OrderTracker
import mz.orders.R
import mz.pager.OrderPagerAdapter
import mz.subscription.SubscriptionBag
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle

class OrderDetailActivity : BaseActivity(layoutResId = R.layout.activity_order_detail_newer), OrderDetailContract {

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    companion object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context, orderId: String, packageId: String): Intent =
            Intent(context, OrderDetailActivity::class.java).apply {
                putExtra("packageId", packageId)
                putExtra("orderId", orderId)
            }

        @JvmStatic
        fun createIntentWithPackage(context: Context?, packageViewModel: PackageViewModel, orderId: String): Intent =
            Intent(context, OrderDetailActivity::class.java).apply {
                // onCreate reads this value back with getSerializable.
                putExtra("packageViewModel", packageViewModel)
                putExtra("orderId", orderId)
            }
    }

    @Inject
    lateinit var presenter: OrderDetailPresenter

    @Inject
    lateinit var errorMessage: ErrorMessageProvider

    @Inject
    lateinit var orderTracker: OrderTracker

    private val orderKeyRelay: io.reactivex.subjects.PublishSubject<Pair<String, String>> = io.reactivex.subjects.PublishSubject.create()
    private val reloadRelay: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Holds the retry subscription from observeErrorRetry and is cleared in onDestroy.
     */
    private val disposables = SubscriptionBag()

    private lateinit var orderId: String
    private var packageId: String? = null
    private lateinit var errorTitle: TextView
    private lateinit var errorSubtitle: TextView
    private var packageViewModel: PackageViewModel? = null

    /**
     * Each emission in bindState replaces this before rendering.
     */
    override var state: OrderDetailState = OrderDetailState()

    override fun orderRequests(): io.reactivex.Observable<Pair<String, String>> = orderKeyRelay

    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(AppContextWrapper(newBase, null))

    // Keeps the latest state and renders it on the main thread.
    override fun bindState(): io.reactivex.functions.Function<io.reactivex.Observable<OrderDetailState>, io.reactivex.disposables.Disposable> =
        io.reactivex.functions.Function<io.reactivex.Observable<OrderDetailState>, io.reactivex.disposables.Disposable> { observable ->
            observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    state = it
                    renderLoading(it)
                    renderError(it)
                    renderOrder(it)
                }, {
                    LogUtil.logError(it, it.message)
                }, {})
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dagger.android.AndroidInjection.inject(this)

        val extras = intent.extras
        // A missing extra becomes an empty id rather than a crash, and that empty id is then shown
        // as the toolbar title.
        orderId = extras?.getString("orderId") ?: ""
        extras?.let {
            if (it.getSerializable("packageViewModel") != null) {
                packageViewModel = it.getSerializable("packageViewModel") as PackageViewModel
            }
            if (it.getString("packageId") != null) {
                packageId = it.getString("packageId")
            }
        }
        setupToolbar()
        // Retry events are hooked before either path starts.
        observeErrorRetry()
        // If the intent carries both a packageId and a packageViewModel, the load path wins, and
        // the pager is built from the loaded data in renderOrder.
        if (packageId != null) {
            loadOrder()
        } else {
            setupPager()
        }
    }

    override fun onDestroy() {
        // The presenter is attached only on the loadOrder path, so the pager-only path has nothing
        // to detach.
        if (presenter.isAttached()) {
            presenter.detach()
        }
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, including each return from the background,
        // not only on first creation.
        orderTracker.trackScreenView()
    }

    private fun loadOrder() {
        // The guard keeps retries from attaching the view a second time.
        if (!presenter.isAttached()) {
            presenter.attachView(this)
        }
        // The onCreate branch calls this only when packageId is non-null.
        orderKeyRelay.onNext(Pair(orderId, packageId!!))
    }

    private fun setupPager() {
        // A null model, for example after a load with an empty package list, leaves the pager
        // without an adapter.
        packageViewModel?.let { packageVM ->
            findViewById<ViewPager>(R.id.view_pager_order).adapter =
                    OrderPagerAdapter(supportFragmentManager, this@OrderDetailActivity, packageVM, orderId)
            // The tabs take their titles and count from the pager's adapter.
            findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.view_pager_order))
        }
    }

    private fun showErrorText(title: String, subtitle: String) {
        val errorComponent = findViewById<ErrorComponent>(R.id.connection_error_view)
        // The error views are looked up again on every call; this is the only place that assigns
        // the lateinit fields.
        errorTitle = errorComponent.findViewById(R.id.title)
        errorSubtitle = errorComponent.findViewById(R.id.subtitle)
        errorTitle.text = title
        errorSubtitle.text = subtitle
    }

    // Reloads the order whenever the error view asks for a retry.
    private fun observeErrorRetry() {
        // Events other than TryAgain are dropped, so only a retry request reloads the order.
        disposables.add((findViewById<ErrorComponent>(R.id.connection_error_view)
                .output
                .filter { it is ConnectionEvent.TryAgain }
                .map { it as ConnectionEvent.TryAgain }) to io.reactivex.functions.Consumer<ConnectionEvent.TryAgain> { loadOrder() })
    }

    private fun setupToolbar() = findViewById<MlToolbarView>(R.id.toolbar)?.apply {
        // The toolbar title is the order id, not a loaded order name.
        configure(ToolbarConfig(title = orderId, style = ToolbarStyle.CHILD))
        setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                finish()
            }
        })
    }

    private fun renderOrder(state: OrderDetailState) {
        // States that are not yet loaded leave the current pager unchanged.
        if (state.isLoaded) {
            // Only the first package is shown; an empty loaded list leaves no package.
            packageViewModel = state.data?.packages?.firstOrNull()
            setupPager()
        }
    }

    private fun renderError(state: OrderDetailState) =
            if (state.error != null) {
                findViewById<ErrorComponent>(R.id.connection_error_view)?.visibility = View.VISIBLE
                errorMessage.fromError(state.error).run {
                    showErrorText(title, subtitle)
                }
            } else {
                findViewById<ErrorComponent>(R.id.connection_error_view)?.visibility = View.GONE
            }

    private fun renderLoading(state: OrderDetailState) {
        // Visibility follows state.loading on every emission.
        findViewById<ProgressBar>(R.id.loading_order)?.visibility = if (state.loading) View.VISIBLE else View.GONE
    }
}

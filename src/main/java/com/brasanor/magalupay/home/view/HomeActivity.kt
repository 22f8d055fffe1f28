/*
 * Hosts the home screen as the view side of a presenter and interactor pair. Input from
 * swipe-to-refresh, the back key, the top bar and the info-state component becomes HomeCommand
 * values on one subject. Each view model the presenter emits is rendered by showing exactly one of
 * web view, loading, info state or list. All Rx subscriptions go into the injected
 * CompositeDisposable, which onDestroy clears after disposing the interactor. Views are looked up
 * by id on every access, so all setup must run after setContentView.
 */
package com.brasanor.magalupay.home.view

import android.content.Context
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.magalupay.common.component.TopBarComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.rxkotlin.plusAssign
import mz.home.R
import mz.homeadapter.HomeAdapterFactory
import mz.homecontract.HomeCommand
import mz.homecontract.HomeInteractor
import mz.homecontract.HomePresenter
import mz.homecontract.HomeView
import mz.homecontract.HomeViewModel
import mz.homeitems.AdapterItem
import mz.homeitems.TopBarItem
import mz.infostateevents.EventType as InfoStateCode
import common.infostate.Command as InfoStateCommand
import dagger.android.HasAndroidInjector
import mz.injection.Injection
import mz.loading.LoadingModel as AnimationLoadingInfo
import mz.logging.LogUtil
import mz.navigation.NavigationCommand
import mz.theme.ThemeAware as ThemeHandler
import mz.topbar.TopBar.Command as TopBarCommand
import mz.views.canNavigateBack
import mz.views.hide
import mz.views.show

class HomeActivity : BaseActivity(), HasAndroidInjector, HomeView {

    @Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var interactor: HomeInteractor

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * A PublishSubject delivers only to subscribers present when a value is emitted, so any
     * command sent while nothing is subscribed to output is dropped.
     */
    private val commands = io.reactivex.subjects.PublishSubject.create<HomeCommand>()

    override val output: io.reactivex.subjects.PublishSubject<HomeCommand>
        get() = commands

    /**
     * Created on first access in setupRecyclerView and reused by renderItems, so list updates
     * always reach the adapter the RecyclerView holds. It is given output, so the adapter can push
     * commands into the same stream.
     */
    private val adapterLazy by lazy {
        HomeAdapterFactory(output).createAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields, including the Android
        // injector, are set if restored fragments ask for them during super.onCreate.
        Injection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity)

        setupRefresh()

        configureWebView()

        setupRecyclerView(applicationContext)

        subscribeTheme()

        interactor.initialize()

        subs += presenter.output.subscribe(::render, LogUtil::e)

        subs += infoState.output.map(::mapInfoStateCommand).subscribe(output::onNext, LogUtil::e)

        subs += topBar.output.map(::mapTopBarCommand).subscribe(output::onNext, LogUtil::e)
    }

    override fun onDestroy() {
        super.onDestroy()

        interactor.dispose()

        subs.clear()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first one right after onCreate.
        output.onNext(HomeCommand.Resume)
    }

    private val recyclerView: RecyclerView
        get() = findViewById(R.id.list)
    private val loading: MlLoadingComponent
        get() = findViewById(R.id.loading)
    private val swipeRefresh: SwipeRefreshLayout
        get() = findViewById(R.id.swipe_refresh)
    private val topBar: TopBarComponent
        get() = findViewById(R.id.topbar_component)
    private val infoState: InfoStateComponent
        get() = findViewById(R.id.info_state)
    private val webView: WebView
        get() = findViewById(R.id.webview)

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * super is not called, so the back key never finishes the activity directly. It is only
     * reported as a command: WebViewBack when canNavigateBack reports true, otherwise Back.
     */
    override fun onBackPressed() {
        if (webView.canNavigateBack()) {
            output.onNext(HomeCommand.WebViewBack)
        } else {
            output.onNext(HomeCommand.Back)
        }
    }

    /**
     * BackEvent maps to Back. A PhoneEvent whose value equals DEVICE_VALID_MAX_RETRIES.value maps
     * to MaxRetriesReached, and any other phone value or any other event type maps to Retry.
     */
    private fun mapInfoStateCommand(command: InfoStateCommand) = when (command) {
        is InfoStateCommand.BackEvent -> HomeCommand.Back
        is InfoStateCommand.PhoneEvent -> when (command.value) {
            InfoStateCode.DEVICE_VALID_MAX_RETRIES.value -> HomeCommand.MaxRetriesReached
            else -> HomeCommand.Retry
        }
        else -> HomeCommand.Retry
    }

    /**
     * A menu click is converted through NavigationCommand.from using the item's action. A back
     * click becomes Back, and any other top-bar command becomes TopBarAction.
     */
    private fun mapTopBarCommand(command: TopBarCommand) = when (command) {
        is TopBarCommand.BackClick -> HomeCommand.Back
        is TopBarCommand.MenuClick -> NavigationCommand.from(command.action)
        else -> HomeCommand.TopBarAction
    }

    /**
     * Branches are tried in priority order: a non-null url wins, then loading, then infoState, and
     * the list is shown only when all three are null. For example, a model with both url and
     * loading set only loads the URL.
     */
    private fun render(viewModel: HomeViewModel) {

        with(viewModel) {
            when {
                url != null -> {
                    renderUrl(url!!)
                }
                loading != null -> {
                    renderLoading(this.loading!!)
                }
                infoState != null -> {
                    renderInfoState(infoState!!)
                }
                else -> {
                    renderContent(
                        this.items,
                        topBarItem
                    )
                }
            }
        }

        // Applied after whichever branch ran, so the refresh spinner follows isRefreshingFlow even
        // while a URL, the loading view or an info state is on screen.
        swipeRefresh.isRefreshing = viewModel.isRefreshingFlow
    }

    private fun setupRecyclerView(context: Context) {
        with(recyclerView) {
            adapter = adapterLazy
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun subscribeTheme() {
        subs += ThemeHandler.Impl(this).getTheme().subscribe({ theme ->
            recyclerView.setBackgroundColor(theme.grayscaleSlot2)
        }, LogUtil::e)
    }

    /**
     * Turns on DOM storage and JavaScript, lets scripts open windows, and skips the HTTP cache so
     * each load comes from the network.
     */
    private fun configureWebView(): WebSettings {
        with(webView.settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            return this
        }
    }

    private fun renderContent(items: List<AdapterItem>, topBarItem: TopBarItem) {
        renderTopBarItem(topBarItem)

        renderItems(items)
    }

    /**
     * Each render helper shows its own view and hides the others. The info-state and loading
     * helpers also disable the top bar back button, while the list and URL helpers leave it as it
     * is.
     */
    private fun renderInfoState(model: InfoState.ComponentModel) {
        infoState.bind(model)

        infoState.show()
        swipeRefresh.hide()
        loading.hide()
        webView.hide()
        topBar.enableBackButton(false)
    }

    private fun renderItems(items: List<AdapterItem>) {

        adapterLazy.update(items)

        swipeRefresh.show()
        loading.hide()
        infoState.hide()
        webView.hide()
    }

    private fun renderLoading(model: AnimationLoadingInfo) {
        loading.bindComponentModel(model)

        loading.show()
        swipeRefresh.hide()
        infoState.hide()
        webView.hide()
        topBar.enableBackButton(false)
    }

    private fun renderUrl(url: String) {
        webView.loadUrl(url)

        webView.show()
        swipeRefresh.hide()
        loading.hide()
        infoState.hide()
    }

    private fun renderTopBarItem(item: TopBarItem) {
        topBar.bindModel(item.model)
    }

    private fun setupRefresh() {
        swipeRefresh.setOnRefreshListener {
            output.onNext(HomeCommand.Refresh)
        }
    }
}

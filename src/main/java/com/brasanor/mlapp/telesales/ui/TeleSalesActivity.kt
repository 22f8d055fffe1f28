/*
 * Loads and shows a phone number with its disclaimers, driven by an injected presenter that this
 * activity serves as the view. In onCreate the activity attaches itself to the presenter, then
 * pushes one Unit through retrySubject to start loading. Later retries come from the error view
 * through mergeActions. The presenter's TeleSalesState stream is subscribed in stateTransformer,
 * observed on the main thread and passed to forwardState, which stores each state and renders
 * loading, phone and error in that order. detachView in onDestroy pairs with attachView.
 */
package com.brasanor.mlapp.telesales.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_telesales.*
import mz.adapter.DisclaimersAdapter
import mz.base.BaseActivity
import io.reactivex.disposables.Disposable
import mz.errors.ErrorMapper
import mz.errorview.ConnectionEvent
import io.reactivex.functions.Function
import dagger.android.AndroidInjection
import mz.logging.LogUtil
import mz.presenter.TeleSalesPresenter
import mz.presenter.TeleSalesView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import mz.state.TeleSalesState
import com.jakewharton.rxrelay2.PublishRelay
import mz.telesales.R
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.tracking.TrackerManager
import mz.utils.KeyboardUtils
import mz.viewmodel.TeleSalesViewModel

class TeleSalesActivity : BaseActivity(R.layout.activity_telesales), TeleSalesView {

    @Inject
    lateinit var trackerManager: TrackerManager
    @Inject
    lateinit var teleSalesPresenter: TeleSalesPresenter
    @Inject
    lateinit var errorMessage: ErrorMapper

    private lateinit var disclaimersAdapter: DisclaimersAdapter
    /**
     * Starts as a default TeleSalesState and is replaced by every state that forwardState
     * receives.
     */
    override var state: TeleSalesState = TeleSalesState()

    /**
     * PublishRelay replays nothing, so a subscriber added after the startup accept never sees that
     * Unit.
     */
    private val retrySubject: PublishRelay<Unit> = PublishRelay.create()
    private val buttonClickSubject = PublishRelay.create<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit fields are set before attachView and trackScreen
        // read them; reading one earlier throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        teleSalesPresenter.attachView(this)

        trackerManager.trackScreen("Compre pelo telefone")

        setupToolbar()
        startPresenter()
    }

    // Emits the initial signal so the presenter starts loading.
    private fun startPresenter() {
        retrySubject.accept(Unit)
    }

    override fun onDestroy() {
        teleSalesPresenter.detachView()
        super.onDestroy()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MlToolbarView>(R.id.toolbar)
        toolbar.configure(ToolbarConfig(getString(R.string.toolbar_title_buy_by_phone_call)))
        toolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                finish()
            }
        })
    }

    private fun renderPhone(teleSalesState: TeleSalesState) {
        // When the phone is visible but viewModel is null, nothing changes, so the container and
        // list keep their previous visibility. A null phone still shows the container, but this
        // pass sets no text or click listener.
        if (teleSalesState.isPhoneVisible) {
            teleSalesState.viewModel?.let {
                findViewById<LinearLayout>(R.id.ll_phone_container).visibility = View.VISIBLE
                list_disclaimers.visibility = View.VISIBLE
                it.phone?.let { telefone ->
                    tv_phone.text = telefone
                    // Each render sets a new listener. The click reads the phone from this state's
                    // viewModel, which is the same value just shown.
                    findViewById<LinearLayout>(R.id.ll_phone_container).setOnClickListener { onPhoneClick(teleSalesState, it) }
                }

                setupDisclaimers(it)
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_phone_container).visibility = View.GONE
            list_disclaimers.visibility = View.GONE
        }
    }

    private fun renderError(teleSalesState: TeleSalesState) {
        // Runs after renderPhone, so an error hides the phone container even if that state also
        // marked the phone visible. The disclaimer list is left as renderPhone set it.
        teleSalesState.error?.let {
            connection_error_view.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_phone_container).visibility = View.GONE

            val errorViewModel = errorMessage.map(it)
            connection_error_view.findViewById<TextView>(R.id.title).text = errorViewModel.title()
            connection_error_view.findViewById<TextView>(R.id.subtitle).text = errorViewModel.subtitle()
        } ?: run {
            connection_error_view.visibility = View.GONE
        }
    }

    private fun renderLoading(teleSalesState: TeleSalesState) {
        if (teleSalesState.isLoading)
            findViewById<ProgressBar>(R.id.loading_telesales).visibility = View.VISIBLE
        else
            findViewById<ProgressBar>(R.id.loading_telesales).visibility = View.GONE
    }

    override fun mergeActions(): Observable<Unit> {
        // Retry taps from the error view, debounced to avoid repeated requests.
        val retrySignal = findViewById<ErrorComponent>(R.id.connection_error_view)
                .getOutput()
                .filter { it is ConnectionEvent.Retry }
                .map { it as ConnectionEvent.Retry }
                .debounce(500L, TimeUnit.MILLISECONDS).map { }

        return Observable.merge(buttonClickSubject, retrySignal)
    }

    private fun setupDisclaimers(viewModel: TeleSalesViewModel) {
        // Null disclaimers leave any earlier adapter in place. Otherwise each call installs a
        // fresh layout manager and adapter.
        viewModel.disclaimers?.let {
            list_disclaimers.layoutManager = LinearLayoutManager(this)

            disclaimersAdapter = DisclaimersAdapter(this, it)
            list_disclaimers.adapter = disclaimersAdapter
        }
    }

    public override fun retrySignal(): Observable<Unit> {
        // Carries only the startup signal from startPresenter. Retries from the error view reach
        // the presenter through mergeActions instead.
        return retrySubject
    }

    private fun onPhoneClick(teleSalesState: TeleSalesState, it: View) {
        callPhone(teleSalesState.viewModel?.phone)
    }

    private fun callPhone(phone: String?) {
        KeyboardUtils.call(this, phone)
    }

    override fun stateTransformer(): Function<Observable<TeleSalesState>, Disposable> {
        return Function { observable ->
            observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::forwardState, { e -> LogUtil.logError(e, e.message) }, {})
        }
    }

    private fun forwardState(teleSalesState: TeleSalesState) {
        this.state = teleSalesState
        renderLoading(teleSalesState)
        renderPhone(teleSalesState)
        renderError(teleSalesState)
    }

    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, TeleSalesActivity::class.java)
    }
}

/*
 * Drives a send-money screen: it sends amount changes, Next, Back and info state events as
 * SendMoneyCommand values on output, and renders each SendMoneyViewModel from the presenter. In
 * onCreate, dependencies are injected, the toolbar and button are set up and the subscriptions are
 * added to subs, and only then are interactor and presenter attached. onDestroy detaches both and
 * disposes subs. render picks one of three states, and only the content state shows the Next
 * button.
 */
package com.brasanor.magalupay.p2p.refund.view

import android.os.Bundle
import com.brasanor.component.InputValueComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.subjects.ActionSubject
import mz.dd.gone
import mz.views.show
import mz.toolbar.BackNavigationListener
import io.reactivex.rxkotlin.plusAssign
import mz.base.BaseActivity
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import common.infostate.Command.BackEvent
import common.infostate.Command.CloseEvent
import common.infostate.Command.PhoneEvent
import mz.resources.Ids
import mz.resources.LayoutIds
import mz.soldby.Strings
import mz.loading.LoadingModel
import mz.s10.SendMoneyCommand
import mz.s10.SendMoneyInteractor
import mz.s10.SendMoneyPresenter
import mz.s10.SendMoneyView
import mz.s10.SendMoneyViewModel
import mz.logging.LogUtil

class RefundSendMoneyActivity : BaseActivity(LayoutIds.common_send_money), dagger.android.HasAndroidInjector,
    SendMoneyView {

    override val output = ActionSubject.create<SendMoneyCommand>()

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: SendMoneyPresenter

    @Inject
    lateinit var interactor: SendMoneyInteractor

    /**
     * Holds the subscriptions made in onCreate and is disposed in onDestroy.
     */
    @Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    private lateinit var mlToolbar: MlToolbarView

    /**
     * These getters run findViewById on every access rather than caching the view.
     */
    private val loadingView: MlLoadingComponent
        get() = findViewById(Ids.loading)

    private val errorView: InfoStateComponent
        get() = findViewById(Ids.error_content)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the first use of subs, presenter and interactor below.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        initToolbar()

        findViewById<PrimaryButtonComponent>(Ids.next).setText(Strings.pix_send_action)

        subs += presenter.output.subscribe(::render, LogUtil::e)

        subs += errorView.output.map(::mapCommand).subscribe(output::onNext, LogUtil::e)

        // distinctUntilChanged drops an emission equal to the previous one, so the same value
        // arriving twice in a row sends one ValueChanged. observeOn moves delivery to the main
        // thread before it reaches output.
        subs.add(
            findViewById<InputValueComponent>(Ids.value).output
                .distinctUntilChanged()
                .map { SendMoneyCommand.ValueChanged(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(output::onNext, LogUtil::e)
        )

        findViewById<PrimaryButtonComponent>(Ids.next).setOnClickListener {
            output.onNext(SendMoneyCommand.Next)
        }

        // Attached only after the subscriptions exist, so the presenter's output already has a
        // subscriber when attach runs.
        interactor.attach()
        presenter.attach()
    }

    // Error codes from the info state pick the follow-up; other events close, dismiss or continue.
    private fun mapCommand(command: PhoneValidationEvent): SendMoneyCommand = when (command) {
        is PhoneEvent -> when (command.action) {
            // Both limit codes end in Close.
            EventType.TRANSACTION_LIMIT_EXCEEDED.value -> SendMoneyCommand.Close
            EventType.INFORM_NEW_PIX_KEY.value -> SendMoneyCommand.InformNewPixKey
            EventType.PIX_LIMIT_EXCEEDED.value -> SendMoneyCommand.Close
            // Insufficient funds and insufficient balance lead to the same command. An action
            // matching none of the listed codes falls back to Next, as does any event type not
            // matched below.
            EventType.INSUFFICIENT_FUNDS.value -> SendMoneyCommand.InsufficientFunds
            EventType.INSUFFICIENT_BALANCE.value -> SendMoneyCommand.InsufficientFunds
            else -> SendMoneyCommand.Next
        }
        is CloseEvent -> SendMoneyCommand.Close
        is BackEvent -> SendMoneyCommand.Dismiss
        else -> SendMoneyCommand.Next
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.detach()
        presenter.detach()
        subs.dispose()
    }

    private fun render(viewModel: SendMoneyViewModel) {
        when {
            viewModel.loading != null -> renderLoading(viewModel.loading)
            // copy gives a new model with showCloseButton false and leaves the presenter's
            // instance unchanged, so the error is bound with the close button turned off.
            viewModel.error != null -> renderError(viewModel.error.copy(showCloseButton = false))
            else -> renderContent(viewModel)
        }
    }

    private fun initToolbar() {
        mlToolbar = findViewById(Ids.toolbar)
        // The toolbar back arrow sends Back through output instead of finishing the activity here.
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                output.onNext(SendMoneyCommand.Back)
            }
        })
    }

    private fun renderContent(viewModel: SendMoneyViewModel) {
        mlToolbar.configure(viewModel.title)
        findViewById<PrimaryButtonComponent>(Ids.next).bind(viewModel.buttonLabel)
        errorView.gone()
        loadingView.gone()
        // The Next button is shown only here. renderError and renderLoading hide it, so it cannot
        // be tapped in those states.
        findViewById<PrimaryButtonComponent>(Ids.next).show()
    }

    private fun renderError(model: InfoState.ComponentModel) {
        errorView.bind(model)
        errorView.show()
        loadingView.gone()
        findViewById<PrimaryButtonComponent>(Ids.next).gone()
    }

    private fun renderLoading(model: LoadingModel?) {
        loadingView.bindComponentModel(model)
        loadingView.show()
        errorView.gone()
        findViewById<PrimaryButtonComponent>(Ids.next).gone()
    }

    override fun androidInjector() = dispatchingAndroidInjector
}

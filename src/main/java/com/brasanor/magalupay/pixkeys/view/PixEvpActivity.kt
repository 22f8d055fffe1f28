/*
 * Runs a screen that shows either a loading component or an info state, and turns info-state
 * events into PixEvpCommand values on output. onCreate injects dependencies, subscribes render to
 * the presenter's view models, and maps info-state events through mapCommand into output. It then
 * starts the interactor and presenter and emits Close. Because output is a BehaviorSubject, the
 * latest command is replayed to anyone who subscribes later. onDestroy stops both collaborators
 * and clears every subscription.
 */
package com.brasanor.magalupay.pixkeys.view

import android.os.Bundle
import mz.base.BaseActivity
import mz.viewbinding.bind
import app.disposables.DisposableExtensions
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import app.pixcontract.PixEvpCommand
import app.pixcontract.PixEvpInteractor
import app.pixcontract.PixEvpPresenter
import app.pixcontract.PixEvpView
import app.pixcontract.PixEvpViewModel
import app.pixkeys.R
import mz.rx.RxProvider
import mz.view.ViewUtils
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_pix_evp.*

class PixEvpActivity :
    BaseActivity(R.layout.activity_pix_evp),
    dagger.android.HasAndroidInjector,
    PixEvpView {

    @field:Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @field:Inject
    lateinit var rxProvider: RxProvider

    @field:Inject
    lateinit var presenter: PixEvpPresenter

    @field:Inject
    lateinit var interactor: PixEvpInteractor

    private val infoState: InfoStateComponent by bind(R.id.info_state)
    private val loading: MlLoadingComponent by bind(R.id.loading_component)
    // A BehaviorSubject keeps the last command and hands it to each new subscriber, so the Close
    // sent at the end of onCreate is still seen by a later subscriber.
    override val output: io.reactivex.subjects.BehaviorSubject<PixEvpCommand> = io.reactivex.subjects.BehaviorSubject.create()
    // Lazy, so rxProvider is first read in onCreate, after injection has set it.
    private val subscriptions by lazy { rxProvider.compositeDisposable() }

    // A phone event carrying the EVP register value starts the registration, any other phone event closes
    private fun mapCommand(command: PhoneValidationEvent): PixEvpCommand = when (command) {
        is PhoneValidationEvent.PhoneEvent -> {
            if (command.value == EventType.PIX_EVP_REGISTER.value) registerCommand() else closeCommand()
        }
        else -> PixEvpCommand.None
    }

    private fun registerCommand(): PixEvpCommand.Register = PixEvpCommand.Register

    private fun closeCommand(): PixEvpCommand.Close = PixEvpCommand.Close

    // showLoading and showInfoState each hide the other component, so only one of the two is
    // visible at a time.
    private fun showLoading(model: LoadingModel) {
        ViewUtils.hide(infoState)
        ViewUtils.show(loading)
        loading.bindComponentModel(model)
    }

    private fun render(viewModel: PixEvpViewModel) {
        when (viewModel) {
            is PixEvpViewModel.Loading -> showLoading(viewModel.model)
            is PixEvpViewModel.Info -> showInfoState(viewModel.model)
        }
    }

    private fun showInfoState(model: InfoState.ComponentModel) {
        ViewUtils.hide(loading)
        ViewUtils.show(infoState)
        infoState.bind(model)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before anything else
        // reads them.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Both subscriptions go into the same composite, so the single clear in onDestroy releases
        // them together.
        DisposableExtensions.add(subscriptions, presenter.output.subscribe(::render, LogUtil::e))
        DisposableExtensions.add(
            subscriptions,
            info_state.output
                .map { mapCommand(it) }
                .subscribe({ output.onNext(it) }, LogUtil::e)
        )
        // The collaborators start only after render and the info-state mapping are subscribed, so
        // their first emissions have a receiver.
        interactor.start()
        presenter.start()
        output.onNext(PixEvpCommand.Close)
    }

    override fun onDestroy() {
        interactor.stop()
        presenter.stop()
        subscriptions.clear()
        super.onDestroy()
    }
}

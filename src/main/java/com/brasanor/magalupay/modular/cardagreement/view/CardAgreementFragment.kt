/*
 * Shows the card agreement screen. The presenter's view models choose one of three components to
 * show: loading, info-state or flow-state. User actions become Command values on a BehaviorSubject
 * exposed as output. Dagger fills the presenter, interactor and RxProvider in onAttach.
 * onViewCreated subscribes to the presenter and both components, then starts the interactor and
 * presenter. onDestroyView emits Close, stops the interactor and presenter, and clears the
 * subscriptions before the base teardown.
 */
package com.brasanor.magalupay.modular.cardagreement.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.agreement.AgreementInteractor
import app.agreement.AgreementOutput
import app.agreement.AgreementPresenter
import app.agreement.AgreementViewModel
import app.agreement.Command
import app.agreementresources.R
import mz.base.BaseFragment
import app.binding.viewById
import mz.flowstate.FlowState.Command as FlowStateCommand
import mz.flowstate.FlowState as FlowStateModel
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rx.RxProvider
import mz.rxextensions.addDisposable
import mz.dd.gone
import mz.views.hide
import mz.views.show
import com.brasanor.component.flowstate.FlowStateComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class CardAgreementFragment : BaseFragment(), dagger.android.HasAndroidInjector, AgreementOutput {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector() = dispatchingAndroidInjector

    @Inject
    lateinit var rxProvider: RxProvider

    /**
     * This is a getter, so each read calls rxProvider.compositeDisposable(). rxProvider is
     * lateinit, so reading this before onAttach injects it throws.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable
        get() = rxProvider.compositeDisposable()

    @Inject
    lateinit var presenter: AgreementPresenter

    @Inject
    lateinit var interactor: AgreementInteractor

    private val flowStateComponent: FlowStateComponent by viewById(R.id.flow_state)
    private val loadingComponent: MlLoadingComponent by viewById(R.id.loading_component)
    private val infoStateComponent: InfoStateComponent by viewById(R.id.info_state)

    /**
     * A BehaviorSubject keeps the latest Command and replays it to each new subscriber, so a late
     * listener still sees the last action.
     */
    private val commandRelay = io.reactivex.subjects.BehaviorSubject.create<Command>()
    override val output: io.reactivex.subjects.BehaviorSubject<Command>
        get() = commandRelay

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every lateinit field is set before any later
        // lifecycle callback reads it.
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        output.onNext(Command.Close)
        interactor.stop()
        presenter.stop()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        // Each subscription sends errors to LogUtil.e instead of throwing. An error still ends
        // that stream, so after one failure its source no longer reaches this fragment.
        disposables.addDisposable(
            presenter.output.subscribe(
                {
                    render(it)
                },
                LogUtil::e
            )
        )
        disposables.addDisposable(
            flowStateComponent.output.subscribe(
                { flowCallback(it) },
                LogUtil::e
            )
        )
        disposables.addDisposable(
            infoStateComponent.output.subscribe(
                { infoStateCallback(it) },
                LogUtil::e
            )
        )
        // Both are started only after all three subscriptions exist, so render is already attached
        // when the presenter starts emitting.
        interactor.start()
        presenter.start()
        output.onNext(Command.Close)
    }

    private fun infoStateCallback(command: PhoneValidationEvent) {
        // Branch order matters here. A PhoneEvent whose eventType() equals EventType.RETRY.value
        // maps to Retry. Any other PhoneEvent falls through to Close, and other command kinds emit
        // nothing.
        when {
            command is PhoneValidationEvent.BackEvent ->
                output.onNext(Command.Back)

            command is PhoneValidationEvent.PhoneEvent &&
                command.eventType() == EventType.RETRY.value ->
                output.onNext(Command.Retry)

            command is PhoneValidationEvent.PhoneEvent ->
                output.onNext(Command.Close)
        }
    }

    private fun render(viewModel: AgreementViewModel) {
        // Each show helper binds its component, shows it and sets the other two to gone, so only
        // one is visible.
        when (viewModel) {
            is AgreementViewModel.Loading -> showLoadingState(viewModel.model)
            is AgreementViewModel.Info -> showInfoState(viewModel.model)
            is AgreementViewModel.Flow -> showFlowState(viewModel.model)
        }
    }

    private fun setupToolbar(view: View) {
        // The ?. skips the listener when the layout has no btn_back.
        view.findViewById<View>(R.id.btn_back)?.setOnClickListener {
            output.onNext(
                Command.Back
            )
        }
        view.findViewById<TextView>(R.id.title).apply {
            text = getString(R.string.card_agreement_toolbar_title)
            show()
        }
        view.findViewById<View>(R.id.img_logo).hide()
    }

    private fun showInfoState(model: InfoState.ComponentModel) {
        infoStateComponent.bind(model)
        infoStateComponent.show()
        loadingComponent.gone()
        flowStateComponent.gone()
    }

    private fun showFlowState(model: FlowStateModel) {
        flowStateComponent.bind(model)
        flowStateComponent.show()
        infoStateComponent.gone()
        loadingComponent.gone()
    }

    private fun showLoadingState(model: LoadingModel) {
        loadingComponent.bindComponentModel(model)
        loadingComponent.show()
        infoStateComponent.gone()
        flowStateComponent.gone()
    }

    private fun flowCallback(command: FlowStateCommand) {
        // Primary maps to Next, Secondary to Secondary and BalloonAction to Info.
        // BalloonSecondaryAction emits nothing.
        when (command) {
            is FlowStateCommand.Primary -> output.onNext(
                Command.Next
            )
            is FlowStateCommand.Secondary -> output.onNext(
                Command.Secondary
            )
            is FlowStateCommand.BalloonAction -> output.onNext(
                Command.Info
            )
            is FlowStateCommand.BalloonSecondaryAction -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_card_agreement, container, false)
}

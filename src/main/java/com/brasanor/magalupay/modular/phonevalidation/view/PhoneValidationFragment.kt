/*
 * Runs a PIN entry screen for phone validation, drawing whatever state the presenter publishes and
 * turning user actions into commands. Presenter view models go to render, which switches between
 * the loading, info state, PIN input and error views. Events from the info state component, the
 * PIN input, the countdown and the back button are mapped to PhoneValidationCommand values and
 * pushed onto output. Injection happens in onAttach, subscriptions and attach calls happen in
 * onViewCreated, and onDestroyView detaches both and clears the subscriptions.
 */
package com.brasanor.magalupay.modular.phonevalidation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.brasanor.component.InputPinComponent
import com.brasanor.components.infostate.InfoState.ComponentModel
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.foundation.component.countdown.CountdownTimerComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseFragment
import mz.content.ContentModel
import mz.countdown.ButtonEvent
import io.reactivex.rxkotlin.plusAssign
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.component.PinInputModel
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.phonevalidation.PhoneValidationCommand
import mz.phonevalidation.PhoneValidationInteractor
import mz.phonevalidation.PhoneValidationPresenter
import mz.phonevalidation.PhoneValidationView
import mz.phonevalidation.PhoneValidationViewModel
import mz.resources.LayoutIds
import mz.orientationres.ViewIds
import mz.rx.RxProvider
import mz.viewbinding.viewById
import mz.views.hide
import mz.views.hideKeyboard
import mz.views.show

class PhoneValidationFragment : BaseFragment(), dagger.android.HasAndroidInjector, PhoneValidationView {

    @Inject
    lateinit var interactor: PhoneValidationInteractor

    @Inject
    lateinit var presenter: PhoneValidationPresenter

    @Inject
    lateinit var rxProvider: RxProvider

    private val toolbarContainer by viewById<ConstraintLayout>(ViewIds.toolbar_container)
    private val inputPin by viewById<InputPinComponent>(ViewIds.input_pin)
    private val wrongPinGroup by viewById<Group>(ViewIds.group_error_message)
    private val textInvalidPin by viewById<TextView>(ViewIds.txt_invalid_pin)
    private val title by viewById<TextView>(ViewIds.txt_title)
    private val countdown by viewById<CountdownTimerComponent>(ViewIds.countdown)
    private val infoState by viewById<InfoStateComponent>(ViewIds.info_state)
    private val loading by viewById<MlLoadingComponent>(ViewIds.loading)

    /**
     * A BehaviorSubject replays its latest command to anyone who subscribes later, so a late
     * subscriber still sees the most recent event.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<PhoneValidationCommand> = io.reactivex.subjects.BehaviorSubject.create()

    private val disposables
        get() = rxProvider.compositeDisposable()

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the injected fields are set before any later lifecycle
        // callback reads them.
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_phone_validation, container, false)

    override fun onDestroyView() {
        // Exit is sent before detaching, so listeners still attached at this point receive it.
        output.onNext(PhoneValidationCommand.Exit)
        interactor.detach()
        presenter.detach()
        // Clearing drops the subscriptions to the child components' streams, so a destroyed view
        // no longer feeds render or output.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()

        // Subscriptions are made before interactor and presenter attach, so states the presenter
        // emits while attaching are already rendered.
        disposables += presenter.output.subscribe(
            ::render,
            LogUtil::e
        )

        // Every info state event goes to output, including unmatched ones, which become None.
        disposables += infoState.output
            .map(::mapCommand)
            .subscribe(output::onNext, LogUtil::e)

        disposables += inputPin.output
            .map(::mapPinInput)
            .subscribe(output::onNext, LogUtil::e)

        // Countdown button events go to handleDialogAction, not through a mapper, because only two
        // of them produce a command.
        disposables += countdown.output
            .subscribe(::handleDialogAction, LogUtil::e)

        interactor.attach()
        presenter.attach()

        output.onNext(PhoneValidationCommand.Exit)
    }

    private fun mapPinInput(it: String) = PhoneValidationCommand.PinInput(it)

    private fun setupBackButton() = toolbarContainer.findViewById<ImageButton>(ViewIds.btn_back)
        .setOnClickListener(::onBackClicked)

    /**
     * Gives the toolbar back button the same Back command as the info state's BackEvent.
     */
    private fun onBackClicked(view: View) = output.onNext(PhoneValidationCommand.Back)

    // Translates the info state component's events into contract commands
    private fun mapCommand(command: PhoneValidationEvent): PhoneValidationCommand =
        when {
            // Branches are tried from top to bottom. The event type decides between branches of
            // the same class: a PhoneEvent with DEVICE_VALID_MAX_RETRIES becomes
            // MaxRetriesReached, while a CloseEvent with that type becomes Close.
            command is PhoneValidationEvent.BackEvent -> PhoneValidationCommand.Back

            command is PhoneValidationEvent.PhoneEvent
                    && command.type == EventType.CONTINUE.value -> PhoneValidationCommand.Continue

            command is PhoneValidationEvent.PhoneEvent
                    && command.type == EventType.DEVICE_VALID_MAX_RETRIES.value ->
                PhoneValidationCommand.MaxRetriesReached

            command is PhoneValidationEvent.PhoneEvent
                    && command.type == EventType.INVALID_PHONE.value ->
                PhoneValidationCommand.InvalidPhone

            command is PhoneValidationEvent.CloseEvent
                    && command.type == EventType.DEVICE_VALID_MAX_RETRIES.value -> PhoneValidationCommand.Close

            else -> PhoneValidationCommand.None
        }

    /**
     * Each view model kind picks exactly one show method. Each show method sets visibility itself,
     * so the screen does not depend on the previous state.
     */
    private fun render(viewModel: PhoneValidationViewModel) = when (viewModel) {
        is PhoneValidationViewModel.Loading -> showLoading(viewModel.model)
        is PhoneValidationViewModel.Dialog -> showInfoState(viewModel.model)
        is PhoneValidationViewModel.Content -> showContent(viewModel.model)
        is PhoneValidationViewModel.PinState -> showPinState(viewModel.model)
        is PhoneValidationViewModel.Error -> showErrorMessage(viewModel.message)
    }

    private fun showLoading(model: LoadingModel) {
        // Hides the keyboard together with the PIN input, so it does not stay open over the
        // loader.
        infoState.hide()
        loading.show()
        inputPin.apply {
            hide()
            hideKeyboard(context)
        }
        loading.bindComponentModel(model)
    }

    private fun showPinState(model: PinInputModel) {
        // Rebinds only the PIN input model and leaves every view's visibility unchanged.
        inputPin.bindComponentModel(model)
    }

    private fun showErrorMessage(message: String) {
        loading.hide()
        infoState.hide()
        // The PIN input stays visible with the error group shown, so the user can retry right
        // away.
        wrongPinGroup.show()
        inputPin.show()
        textInvalidPin.text = message
    }

    private fun showInfoState(model: ComponentModel) {
        loading.hide()
        infoState.show()
        inputPin.apply {
            hide()
            hideKeyboard(context)
        }
        infoState.bind(model)
    }

    private fun showContent(model: ContentModel) {
        loading.hide()
        infoState.hide()
        // Hiding the error group here means a new content render clears a previous wrong-PIN
        // message.
        wrongPinGroup.hide()
        inputPin.show()
        inputPin.bindComponentModel(model.pinModel)
        countdown.bind(model.countdownModel)
        title.text = model.title
    }

    private fun handleDialogAction(action: ButtonEvent) {
        // Clicked maps to Continue and Dismissed maps to Dismiss. Any other ButtonEvent is ignored
        // and emits nothing.
        if (action == ButtonEvent.ButtonClicked) output.onNext(PhoneValidationCommand.Continue)
        else if (action == ButtonEvent.ButtonDismissed) output.onNext(PhoneValidationCommand.Dismiss)
    }
}

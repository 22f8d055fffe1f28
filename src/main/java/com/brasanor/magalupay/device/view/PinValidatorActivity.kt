/*
 * Drives a PIN validation screen that shows one of three views at a time: a loading indicator, an
 * info state, or the PIN entry. The injected presenter emits PinViewModel values that render
 * chooses between in a fixed priority. PIN component events and info state events are mapped to
 * PinCommand values and pushed on output, the stream this PinView exposes. onCreate makes every
 * subscription before starting the interactor and presenter and then sends Idle; onDestroy stops
 * both and disposes the shared CompositeDisposable.
 */
package com.brasanor.magalupay.device.view

import android.os.Bundle
import android.view.View
import com.brasanor.component.pin.PinComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import mz.base.BaseActivity
import core.device.R
import io.reactivex.disposables.CompositeDisposable
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.utils.KeyboardUtils
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.pin.PinEvent
import mz.pin.PinModel
import core.pinvalidator.PinCommand
import core.pinvalidator.PinInteractor
import core.pinvalidator.PinPresenter
import core.pinvalidator.PinView
import core.pinvalidator.PinViewModel
import mz.subjects.ActionSubject
import io.reactivex.rxkotlin.plusAssign
import mz.view.ViewUtils
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class PinValidatorActivity : BaseActivity(R.layout.activity_pin_validator),
    HasAndroidInjector,
    PinView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var presenter: PinPresenter
    @Inject
    lateinit var interactor: PinInteractor
    @Inject
    lateinit var subs: CompositeDisposable

    /**
     * Every command from this screen goes through this one subject: back taps, PIN input, expiry,
     * info state actions and the initial Idle.
     */
    override val output = ActionSubject.create<PinCommand>()

    /**
     * These lookups run on first access and are then cached, so they must not be touched before
     * the layout given to BaseActivity is in place.
     */
    private val pinComponent by lazy { findViewById<PinComponent>(R.id.pin_component) }
    private val loadingComponent by lazy { findViewById<MlLoadingComponent>(R.id.loading) }
    private val infoStateComponent by lazy { findViewById<InfoStateComponent>(R.id.info_state) }

    /**
     * Maps an info state event to a PinCommand and also emits it on output. For example, a
     * PhoneEvent whose value parses to DEVICE_VALID_DONE becomes Done. A CloseEvent with
     * DEVICE_VALID_MAX_RETRIES becomes Close, and any BackEvent becomes Close. Anything else falls
     * through to Idle, including a CloseEvent of any other type.
     */
    private fun handlePinCommand(command: PhoneValidationEvent) = (
        when {
            command is PhoneValidationEvent.PhoneEvent && EventType.fromValue(command.value) == EventType.DEVICE_VALID_DONE -> PinCommand.Done
            command is PhoneValidationEvent.PhoneEvent && EventType.fromValue(command.value) == EventType.DEVICE_VALID_MAX_RETRIES -> PinCommand.MaxRetries
            command is PhoneValidationEvent.CloseEvent && EventType.fromValue(command.value) == EventType.DEVICE_VALID_MAX_RETRIES -> PinCommand.Close
            command is PhoneValidationEvent.BackEvent -> PinCommand.Close
            else -> PinCommand.Idle
        }
    ).also { output.onNext(it) }

    /**
     * This when has no else branch, so as an expression it compiles only while these two branches
     * cover every PinEvent; a new event type must be mapped here.
     */
    private fun handleEventCommand(event: PinEvent) = (
        when (event) {
            is PinEvent.PinEventExpired -> PinCommand.Expired
            is PinEvent.PinEventInputChanged -> PinCommand.InputChanged(event.input)
        }
    ).also { output.onNext(it) }

    /**
     * Loading takes priority over the info state, and the info state over the PIN. A view model
     * with both loading and infoState set shows only the loading view.
     */
    private fun render(viewModel: PinViewModel) {
        val loading = viewModel.loading
        val infoState = viewModel.infoState
        when {
            loading != null -> renderLoading(loading)
            infoState != null -> renderInfoState(infoState)
            else -> renderPin(viewModel.pin)
        }
    }

    private fun renderInfoState(model: InfoState.ComponentModel) {
        infoStateComponent.bind(model)
        ViewUtils.show(infoStateComponent)
        ViewUtils.hide(pinComponent)
        ViewUtils.hide(loadingComponent)
        // The keyboard is closed because the PIN input it served is now hidden.
        KeyboardUtils.hide(this)
    }

    private fun renderLoading(model: LoadingModel) {
        loadingComponent.bindComponentModel(model)
        ViewUtils.show(loadingComponent)
        ViewUtils.hide(pinComponent)
        ViewUtils.hide(infoStateComponent)
        KeyboardUtils.hide(this)
    }

    private fun renderPin(pin: PinModel?) {
        // A null pin leaves the component showing its last rendered model, but it is still made
        // visible.
        pin?.let { pinComponent.render(it) }
        ViewUtils.show(pinComponent)
        ViewUtils.hide(loadingComponent)
        ViewUtils.hide(infoStateComponent)
    }

    private fun setupBackButton() {
        // The on-screen back button sends Close, the same command an info state BackEvent
        // produces.
        findViewById<View>(R.id.btn_back).setOnClickListener {
            output.onNext(PinCommand.Close)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Inject fields are set before anything else
        // uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setupBackButton()

        // Errors are only logged, but under Rx rules an error still ends that subscription.
        subs += presenter
            .output
            .subscribe(this::render, LogUtil::e)

        subs += pinComponent.getOutput()
            .subscribe(this::handleEventCommand, LogUtil::e)

        subs += infoStateComponent.output
            .subscribe(this::handlePinCommand, LogUtil::e)

        interactor.start()
        presenter.start()

        // Idle is sent once all wiring is done, as the first command on output.
        output.onNext(PinCommand.Idle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both are stopped after the base class's onDestroy; the subscriptions are disposed last.
        interactor.stop()
        presenter.stop()
        subs.dispose()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}

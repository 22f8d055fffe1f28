/*
 * Runs the PIX registration PIN screen and switches it among four presenter view models: info
 * state, loading, the default PIN entry with countdown and error text, and a confirmation dialog.
 * Taps from the toolbar, info-state component, PIN input, countdown and back key become
 * PixRegisterCommand values on output, and the presenter's view models return through render.
 * Every subscription goes into the injected CompositeDisposable, which onDestroy disposes after
 * detaching the interactor and presenter. In onCreate, injection runs before super, the view and
 * presenter subscriptions are made before attach, and Create is emitted last.
 */
package com.brasanor.magalupay.register.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.brasanor.component.InputPinComponent
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.foundation.component.countdown.CountdownTimerComponent
import com.brasanor.theme.model.Theme
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.pixregister.PixRegisterCommand
import mz.pixregister.PixRegisterInteractor
import mz.pixregister.PixRegisterPresenter
import mz.pixregister.PixRegisterView
import mz.pixregister.PixRegisterViewModel
import mz.subjects.ActionSubject
import mz.views.hide
import mz.views.show
import mz.rxextensions.addDisposable
import io.reactivex.disposables.CompositeDisposable
import mz.theme.ThemeAware
import mz.base.BaseActivity
import mz.countdown.ButtonEvent
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.pixdialog.PixConfirmDialogBuilder
import mz.logging.LogUtil
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.utils.KeyboardUtils
import mz.register.R

class PixRegisterActivity : BaseActivity(R.layout.activity_pix_register), HasAndroidInjector, PixRegisterView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var presenter: PixRegisterPresenter
    @Inject
    lateinit var interactor: PixRegisterInteractor

    @Inject
    lateinit var subs: CompositeDisposable

    private var errorDialog: AlertDialog? = null

    /**
     * Every input handler below and both dialog buttons report to the presenter only by pushing a
     * command into this subject.
     */
    override val output: ActionSubject<PixRegisterCommand> = ActionSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected fields must be filled before the setup steps below read them, so injection
        // comes before super.onCreate.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        bindSubscriptions()
        // Render is subscribed before presenter.attach so it already listens when the presenter
        // starts, and stream errors are only logged.
        subs.addDisposable(presenter.output.subscribe({ render(it) }, LogUtil::e))
        interactor.attach()
        presenter.attach()
        // Create is sent once per activity instance, while onStart sends Resume on every start, so
        // the first launch emits Create and then Resume.
        output.onNext(PixRegisterCommand.Create)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.detach()
        presenter.detach()
        subs.dispose()
    }

    override fun onStart() {
        super.onStart()
        output.onNext(PixRegisterCommand.Resume)
    }

    private fun render(viewModel: PixRegisterViewModel) {
        // The when covers exactly the four view model types, and each branch sets the visibility
        // of every group itself.
        when (viewModel) {
            is PixRegisterViewModel.InfoState -> renderInfoState(viewModel)
            is PixRegisterViewModel.Loading -> renderLoading(viewModel)
            is PixRegisterViewModel.Default -> renderDefault(viewModel)
            is PixRegisterViewModel.Dialog -> renderDialog(viewModel)
        }
    }

    /**
     * The info state takes over the screen, so all three groups are hidden, and the keyboard is
     * closed because the PIN field is no longer shown.
     */
    private fun renderInfoState(viewModel: PixRegisterViewModel.InfoState) {
        findViewById<Group>(R.id.group_loading).hide()
        findViewById<Group>(R.id.group_default).hide()
        findViewById<Group>(R.id.group_error_message).hide()
        findViewById<InfoStateComponent>(R.id.info_state).show()
        findViewById<InfoStateComponent>(R.id.info_state)
            .bind(viewModel.model)
        KeyboardUtils.hideKeyboard(this)
    }

    private fun renderLoading(viewModel: PixRegisterViewModel.Loading) {
        findViewById<Group>(R.id.group_loading).show()
        findViewById<Group>(R.id.group_default).hide()
        findViewById<Group>(R.id.group_error_message).hide()
        findViewById<InfoStateComponent>(R.id.info_state).hide()
        findViewById<MlLoadingComponent>(R.id.loading)
            .bindComponentModel(viewModel.model)

        KeyboardUtils.hideKeyboard(this)
    }

    private fun renderDefault(viewModel: PixRegisterViewModel.Default) {
        findViewById<Group>(R.id.group_loading).hide()
        findViewById<Group>(R.id.group_default).show()

        // An empty message hides the error group, and the text below is still assigned, so an
        // empty string also clears any earlier error.
        if (viewModel.errorMessage.isEmpty()) {
            findViewById<Group>(R.id.group_error_message).hide()
        } else {
            findViewById<Group>(R.id.group_error_message).show()
        }

        findViewById<InfoStateComponent>(R.id.info_state).hide()
        // The countdown, error text, PIN model and title are rebound on every Default render, so
        // each render replaces all of them.
        findViewById<CountdownTimerComponent>(R.id.countdown)
            .bind(viewModel.countdown)
        findViewById<TextView>(R.id.txt_invalid_pin).text = viewModel.errorMessage
        findViewById<InputPinComponent>(R.id.input_pin)
            .bindComponentModel(viewModel.pinModel)
        findViewById<TextView>(R.id.txt_title).text = viewModel.title
    }

    private fun renderDialog(viewModel: PixRegisterViewModel.Dialog) {
        // Any earlier dialog is cancelled first, so repeated Dialog models never stack and
        // errorDialog refers only to the latest one.
        errorDialog?.cancel()
        errorDialog = PixConfirmDialogBuilder(
            viewModel.title,
            viewModel.message,
            viewModel.primaryText,
            viewModel.secondaryText
        ).show(
            this,
            primaryClick = { output.onNext(PixRegisterCommand.DialogPrimary(viewModel.action)) },
            secondaryClick = { output.onNext(PixRegisterCommand.DialogSecondary) }
        )
        KeyboardUtils.hideKeyboard(this)
    }

    private fun setupToolbar() {
        // The back button is looked up inside toolbar_container in main_layout and sends the same
        // Back command as the system back key.
        val toolbarContainer = findViewById<ViewGroup>(R.id.main_layout)
            .findViewById<ViewGroup>(R.id.toolbar_container)
        toolbarContainer.findViewById<View>(R.id.img_logo).show()
        toolbarContainer.findViewById<View>(R.id.btn_back)
            .setOnClickListener(::onBackClicked)
    }

    private fun bindSubscriptions() {
        subs.addDisposable(
            findViewById<InfoStateComponent>(R.id.info_state)
                .output.subscribe(::handleInfoStateEvent, LogUtil::e)
        )
        subs.addDisposable(
            findViewById<InputPinComponent>(R.id.input_pin)
                .output
                .subscribe(::onPinInput, LogUtil::e)
        )

        subs.addDisposable(
            findViewById<CountdownTimerComponent>(R.id.countdown)
                .output
                .subscribe(::onCountdownEvent, LogUtil::e)
        )
        // The theme subscription is added to subs before startObserving is called, and each theme
        // that arrives recolours both text views.
        val themeObserver = ThemeAware.ThemeHolder(this)
        subs.addDisposable(themeObserver.observeTheme().subscribe(::applyTheme, LogUtil::e))
        themeObserver.startObserving()
    }

    private fun onBackClicked(view: View) {
        output.onNext(PixRegisterCommand.Back)
    }

    private fun handleInfoStateEvent(event: PhoneValidationEvent) {
        when (event) {
            // The component's back event is treated like the toolbar back button, and the phone
            // and close events pass their values on unchanged.
            PhoneValidationEvent.BackEvent -> output.onNext(PixRegisterCommand.Back)
            is PhoneValidationEvent.PhoneEvent -> output.onNext(
                PixRegisterCommand.Phone(
                    phone = event.value
                )
            )
            is PhoneValidationEvent.CloseEvent -> output.onNext(
                PixRegisterCommand.Close(
                    needToHideKeyboard = event.value
                )
            )
            // the component's info link has nothing to do on this screen
            is PhoneValidationEvent.InfoEvent -> Unit
        }
    }

    private fun onPinInput(pin: String) {
        output.onNext(
            PixRegisterCommand.PinInput(pin)
        )
    }

    private fun onCountdownEvent(buttonEvent: ButtonEvent) {
        // Only ButtonClicked confirms, and any other countdown event is dropped.
        if (buttonEvent == ButtonEvent.ButtonClicked) {
            output.onNext(PixRegisterCommand.ConfirmClick)
        }
    }

    private fun applyTheme(theme: Theme) {
        findViewById<TextView>(R.id.txt_invalid_pin).run {
            setTextColor(theme.grayscaleSlot1)
        }
        findViewById<TextView>(R.id.txt_title).run {
            setTextColor(theme.grayscaleSlot1)
        }
    }

    /**
     * Super is never called, so the system does not finish the activity, and the presenter decides
     * what Back does.
     */
    override fun onBackPressed() = output.onNext(PixRegisterCommand.Back)

    override fun androidInjector() = dispatchingAndroidInjector
}

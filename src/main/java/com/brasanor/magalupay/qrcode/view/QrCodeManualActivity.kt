/*
 * Runs a screen where the user types or pastes a QR code payload by hand, and turns each user
 * action into a QrCodeManualCommand on one ActionSubject. Dagger injects a presenter and an
 * interactor. The activity subscribes to the presenter's view models, the error panel's commands
 * and the coach mark's clicks, then starts both objects and emits Start. render draws each view
 * model as one of three states: loading, an info state, or the form with its optional coach mark
 * and dialog. Besides its view model, render reads only the showTooltip flag and the lazily built
 * dialog, and onDestroy stops both objects before disposing the subscriptions.
 */
package com.brasanor.magalupay.qrcode.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.foundation.component.coachmark.CoachMarkComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.kj.CoachMarkEvent
import io.reactivex.disposables.CompositeDisposable
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.views.hide
import mz.views.hideKeyboard
import mz.views.show
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.toolbar.BackNavigationListener
import mz.rx.RxProvider
import mz.qrcode.QrCodeManualCommand
import mz.qrcode.QrCodeManualInteractor
import mz.qrcode.QrCodeManualPresenter
import mz.qrcode.QrCodeManualView
import mz.qrcode.QrCodeManualViewModel
import mz.qrcoderes.R
import io.reactivex.rxkotlin.plusAssign
import mz.subjects.ActionSubject
import core.textwatcher.SimpleTextWatcher
import mz.utils.KeyboardUtils

class QrCodeManualActivity : BaseActivity(R.layout.activity_qr_code_manual), HasAndroidInjector, QrCodeManualView {

    /**
     * Lets only coach mark click events through from the tooltip's output, so the cast in
     * ScanResultMapper never sees anything else.
     */
    private object ScanResultFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = it is CoachMarkEvent.CoachMarkClicked
    }

    /**
     * Casts unconditionally and throws ClassCastException on any other type, so it must stay after
     * ScanResultFilter in the chain.
     */
    private object ScanResultMapper : Function<Any, CoachMarkEvent.CoachMarkClicked> {
        override fun apply(it: Any): CoachMarkEvent.CoachMarkClicked = it as CoachMarkEvent.CoachMarkClicked
    }

    @Inject
    lateinit var presenter: QrCodeManualPresenter
    @Inject
    lateinit var interactor: QrCodeManualInteractor
    @Inject
    lateinit var rxProvider: RxProvider
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * These getters call findViewById again on every access; no view is cached in a field.
     */
    private val sendButton: PrimaryButtonComponent
        get() = findViewById(R.id.manual_send)
    private val errorContent
        get() = findViewById<InfoStateComponent>(R.id.error_content)
    private val loading: MlLoadingComponent?
        get() = findViewById(R.id.loading)
    private val input: EditText
        get() = findViewById(R.id.manual_input)
    private val tooltip: CoachMarkComponent
        get() = findViewById(R.id.tooltip)
    private lateinit var mlToolbar: MlToolbarView

    /**
     * Created on first use in onCreate and disposed once in onDestroy, which ends every
     * subscription added to it.
     */
    private val disposables: CompositeDisposable by lazy {
        rxProvider.compositeDisposable()
    }

    /**
     * Every user action goes into this subject and leaves through output, the stream the
     * QrCodeManualView contract exposes.
     */
    private val commands = ActionSubject.create<QrCodeManualCommand>()
    override val output: ActionSubject<QrCodeManualCommand>
        get() = commands

    // The coach mark stays visible until the user taps it once
    private var showTooltip = true

    /**
     * A loading model wins over an info state model, and the plain form is drawn only when both
     * are null.
     */
    private fun render(viewModel: QrCodeManualViewModel) {
        val loadingModel = viewModel.loadingModel()
        val infoModel = viewModel.infoStateModel()

        when {
            loadingModel != null -> showLoading(loadingModel)
            infoModel != null -> showInfoState(infoModel)
            else -> {
                mlToolbar.configure(viewModel.toolbarModel())
                errorContent?.hide()
                loading?.hide()
                sendButton.show()
                sendButton.bind(viewModel.buttonModel())
                // Hidden first so that, once showTooltip turns false, the next render leaves the
                // coach mark hidden. While the flag is true it is shown even when no coach mark
                // model arrives, keeping its earlier binding.
                tooltip.hide()
                if (showTooltip) {
                    viewModel.coachMarkModel()?.let {
                        tooltip.bind(it)
                    }
                    tooltip.show()
                }
                // The view model drives the dialog both ways, so a render with the flag off closes
                // a dialog that is still open.
                if (viewModel.isDialogVisible()) {
                    showDialog(viewModel)
                } else {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Built once and reused. The positive button does nothing itself; closing is reported by the
     * dismiss listener that showDialog sets.
     */
    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setPositiveButton(
                R.string.qr_code_manual_dialog_positive
            ) { _, _ -> }
            .create()
    }

    private fun setupToolbar() {
        mlToolbar = findViewById(R.id.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                output.onNext(QrCodeManualCommand.Back)
            }
        })
    }

    private fun setupListeners() {
        sendButton.setOnClickListener { onSendClicked(it) }
        input.addTextChangedListener(
            SimpleTextWatcher {
                output.onNext(QrCodeManualCommand.InputChanged(it))
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen before super.onCreate so the injected fields exist for
        // everything that follows.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setupToolbar()
        setupListeners()

        // Subscriptions are made before start() and the Start command, so view models produced in
        // response reach render.
        disposables.plusAssign(
            presenter.output.subscribe(this::render, LogUtil::e)
        )
        disposables.plusAssign(
            errorContent.output.map(::mapCommand).subscribe({
                output.onNext(it)
            }, LogUtil::e)
        )

        interactor.start()
        presenter.start()
        disposables.add(
            tooltip.output.filter(ScanResultFilter).map { ScanResultMapper.apply(it) }
            .subscribe({ applyScanResult(it) }, LogUtil::e)
        )

        // Emitted last, after every subscription and both start() calls are in place.
        output.onNext(QrCodeManualCommand.Start)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both objects are stopped before the subscriptions that link them to this view are
        // disposed.
        interactor.stop()
        presenter.stop()
        disposables.dispose()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Cases are checked top to bottom. A PhoneEvent carrying INVALID_QRCODE becomes Dismissed, a
     * PhoneEvent with any other unmatched type becomes Submit, and so does any other command.
     */
    private fun mapCommand(command: PhoneValidationEvent): QrCodeManualCommand =
        when {
            command is PhoneValidationEvent.PhoneEvent &&
                EventType.DYNAMIC_QRCODE_UNAVAILABLE.value == command.eventType() -> QrCodeManualCommand.Close
            command is PhoneValidationEvent.PhoneEvent &&
                    EventType.PIX_KEY_MANAGER.value == command.eventType() -> QrCodeManualCommand.PixKeyManager
                command is PhoneValidationEvent.PhoneEvent
                        && EventType.INVALID_QRCODE.value == command.eventType() -> QrCodeManualCommand.Dismissed
            command is PhoneValidationEvent.CloseEvent -> QrCodeManualCommand.Close
            else -> QrCodeManualCommand.Submit
        }

    // Tapping the coach mark fills the input and hides the coach mark from then on
    private fun applyScanResult(event: CoachMarkEvent.CoachMarkClicked) {
        // The clipboard text from KeyboardUtils replaces whatever the user had typed.
        input.setText(KeyboardUtils.getClipboardText(this))
        showTooltip = false
    }

    private fun onSendClicked(view: View) {
        output.onNext(QrCodeManualCommand.Submit)
        // The keyboard is hidden only after Submit has been emitted.
        view.hideKeyboard()
    }

    private fun showDialog(viewModel: QrCodeManualViewModel) {
        // The guard stops an open dialog from being reconfigured on every render; title and
        // message are read only when it opens.
        if (!dialog.isShowing) {
            dialog.setTitle(viewModel.dialogTitle())
            dialog.setMessage(viewModel.dialogMessage())
            dialog.setOnDismissListener(this::onDismissed)
            dialog.create()
            dialog.show()
        }
    }

    /**
     * Runs when the showing dialog is closed by its button or by a dismiss() call, and reports
     * this as Dismissed.
     */
    private fun onDismissed(dialogInterface: DialogInterface?) {
        output.onNext(QrCodeManualCommand.Dismissed)
    }

    /**
     * The send button is hidden while the error panel is up; loading is nullable, so it is only
     * touched if the layout has it.
     */
    private fun showInfoState(model: InfoState.ComponentModel) {
        errorContent?.bind(model)
        errorContent?.show()
        loading?.hide()
        sendButton.hide()
    }

    /**
     * Mirrors showInfoState: the loading view replaces both the error panel and the send button.
     */
    private fun showLoading(model: LoadingModel) {
        loading?.bindComponentModel(model)
        loading?.show()
        errorContent?.hide()
        sendButton.hide()
    }
}

/*
 * Runs a screen where the user enters an amount to send. User actions become SendValueCommand
 * items on one ActionSubject, and presenter view models come back through render. onCreate injects
 * dependencies and subscribes to the presenter, the error panel and the debounced amount input. It
 * then wires the next button, starts the interactor and presenter, and emits Start. render shows
 * loading, an info state or the form, in that priority, and onDestroy stops both objects before
 * disposing all subscriptions.
 */
package com.brasanor.magalupay.qrcode.view

import android.os.Bundle
import android.view.View
import com.brasanor.component.InputValueComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.views.hide
import mz.views.show
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.toolbar.BackNavigationListener
import mz.rx.RxProvider
import mz.qrcode.SendValueCommand
import mz.qrcode.SendValueInteractor
import mz.qrcode.SendValuePresenter
import mz.qrcode.SendValueView
import mz.qrcode.SendValueViewModel
import mz.qrcoderes.R
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import mz.subjects.ActionSubject

class QrCodeSendValueEditorActivity : BaseActivity(R.layout.activity_qr_code_send_value_editor),
    HasAndroidInjector, SendValueView {
    @Inject
    lateinit var presenter: SendValuePresenter
    @Inject
    lateinit var interactor: SendValueInteractor
    @Inject
    lateinit var rxProvider: RxProvider
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Each getter looks the view up on every access instead of storing it.
     */
    private val sendButton: PrimaryButtonComponent
        get() = findViewById(R.id.next)
    private val valueInput: InputValueComponent
        get() = findViewById(R.id.value)
    private val errorContent
        get() = findViewById<InfoStateComponent>(R.id.error_content)
    private val loading: MlLoadingComponent?
        get() = findViewById(R.id.loading)
    private lateinit var mlToolbar: MlToolbarView

    /**
     * Created lazily in onCreate and disposed in onDestroy.
     */
    private val disposables: CompositeDisposable by lazy {
        rxProvider.compositeDisposable()
    }

    /**
     * The first matching case wins. Limit and unavailable-QR-code events close the screen, and
     * insufficient funds or balance emit Start so the flow begins again. A PhoneEvent with
     * INFORM_NEW_PIX_KEY becomes InformPixKey, while any unmatched event falls through to Next.
     */
    private fun mapCommand(command: PhoneValidationEvent): SendValueCommand {
        return when {
            command is PhoneValidationEvent.PhoneEvent &&
                    command.eventType() == EventType.TRANSACTION_LIMIT_EXCEEDED.value ->
                SendValueCommand.Close
            command is PhoneValidationEvent.PhoneEvent && command.eventType() == EventType.PIX_LIMIT_EXCEEDED.value ->
                SendValueCommand.Close
            command is PhoneValidationEvent.PhoneEvent && command.eventType() == EventType.INFORM_NEW_PIX_KEY.value ->
                SendValueCommand.InformPixKey
            command is PhoneValidationEvent.PhoneEvent && command.eventType() == EventType.DYNAMIC_QRCODE_UNAVAILABLE.value ->
                SendValueCommand.Close
            command is PhoneValidationEvent.PhoneEvent && command.eventType() == EventType.INSUFFICIENT_FUNDS.value ->
                SendValueCommand.Start
            command is PhoneValidationEvent.PhoneEvent && command.eventType() == EventType.INSUFFICIENT_BALANCE.value ->
                SendValueCommand.Start
            command is PhoneValidationEvent.CloseEvent -> SendValueCommand.Close
            command is PhoneValidationEvent.BackEvent -> SendValueCommand.Back
            else -> SendValueCommand.Next
        }
    }

    /**
     * The single outlet for user actions, exposed through output as SendValueView requires.
     */
    private val commands = ActionSubject.create<SendValueCommand>()
    override val output: ActionSubject<SendValueCommand>
        get() = commands

    /**
     * A loading model takes priority, then an info state. The form is drawn only when both are
     * null; unlike the manual screen, there is no dialog or coach mark here.
     */
    private fun render(viewModel: SendValueViewModel) {
        val loadingModel = viewModel.loadingModel()
        val infoModel = viewModel.infoStateModel()

        when {
            loadingModel != null -> showLoading(loadingModel)
            infoModel != null -> showInfoState(infoModel)
            else -> {
                mlToolbar.configure(viewModel.toolbarModel())
                errorContent?.hide()
                loading?.hide()
                // The button is bound before it is shown, so it appears already holding the new
                // model.
                sendButton.bind(viewModel.buttonModel())
                sendButton.show()
            }
        }
    }

    private fun setupToolbar() {
        mlToolbar = findViewById(R.id.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                output.onNext(SendValueCommand.Back)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the injected fields are ready for the rest of
        // setup.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setupToolbar()

        // The presenter subscription exists before Start is emitted, so the first view model is
        // rendered.
        disposables.plusAssign(
            presenter.output.subscribe(this::render, LogUtil::e)
        )
        disposables.plusAssign(
            errorContent.output.map(::mapCommand).subscribe({
                output.onNext(it)
            }, LogUtil::e)
        )

        // Typing 1, 12, 123 with gaps under 300 ms yields a single ValueChanged for the last
        // value, 300 ms after the final key. A value equal to the previous one is then dropped.
        // observeOn is needed because debounce emits on RxJava's computation scheduler by default.
        disposables.add(
            valueInput.output.debounce(300, TimeUnit.MILLISECONDS).distinctUntilChanged().map { SendValueCommand.ValueChanged(it) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ output.onNext(it) }, LogUtil::e)
        )
        sendButton.setOnClickListener { onSendClicked(it) }

        interactor.start()
        presenter.start()
        // Start is emitted only after all subscriptions and both start() calls.
        output.onNext(SendValueCommand.Start)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both objects are stopped before their subscriptions are disposed.
        interactor.stop()
        presenter.stop()
        disposables.dispose()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Sends Next, the same command that mapCommand falls back to for unmatched error panel events.
     */
    private fun onSendClicked(view: View) {
        output.onNext(SendValueCommand.Next)
    }

    /**
     * The send button is hidden while the info state shows; loading is nullable and handled with
     * safe calls.
     */
    private fun showInfoState(model: InfoState.ComponentModel) {
        errorContent?.bind(model)
        errorContent?.show()
        loading?.hide()
        sendButton.hide()
    }

    /**
     * The loading view replaces both the error panel and the send button.
     */
    private fun showLoading(model: LoadingModel) {
        loading?.bindComponentModel(model)
        loading?.show()
        errorContent?.hide()
        sendButton.hide()
    }
}

/*
 * Runs a form for entering a value and can switch to a loading state or an info-state error
 * screen. The view feeds four sources into one output subject: toolbar back, info-state actions
 * mapped by mapCommand, value-field changes and the next button. The presenter's EditorViewModel
 * drives render, which shows exactly one of three layers: loading, info-state or the form group
 * with its toolbar and button models. onCreate injects first, then sets up the toolbar and the
 * subscriptions. Only after that does it start the interactor and presenter and emit Started.
 * onDestroy stops both and clears the subscriptions.
 */
package com.brasanor.magalupay.qrcode.view

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import com.brasanor.component.InputValueComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.rxkotlin.plusAssign
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.utils.KeyboardUtils
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.toolbar.BackNavigationListener
import mz.qrcode.R
import mz.qrcodevalue.EditorCommand
import mz.qrcodevalue.EditorInteractor
import mz.qrcodevalue.EditorPresenter
import mz.qrcodevalue.EditorView
import mz.qrcodevalue.EditorViewModel
import mz.rx.RxProvider
import mz.dd.gone
import mz.viewext.visible

class QrCodeValueEditorActivity:
    BaseActivity(R.layout.activity_qr_code_value_editor),
    dagger.android.HasAndroidInjector,
    EditorView {

    /**
     * A BehaviorSubject replays the last command to any late subscriber.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<EditorCommand> = io.reactivex.subjects.BehaviorSubject.create()

    private val loadingComponent: MlLoadingComponent get() = findViewById(R.id.loading)
    private val nextButton : PrimaryButtonComponent get() = findViewById(R.id.next)
    private val valueInput : InputValueComponent get() = findViewById(R.id.value)
    private val group : Group get() = findViewById(R.id.group)
    private val infoStateComponent : InfoStateComponent get() = findViewById(R.id.info_state)
    /**
     * This is assigned in setupToolbar, and render's form branch reads it, so setupToolbar must
     * run before the presenter subscription can deliver a view model.
     */
    private lateinit var mlToolbar: MlToolbarView

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var rxProvider: RxProvider
    @Inject lateinit var presenter: EditorPresenter
    @Inject lateinit var interactor: EditorInteractor

    /**
     * This is lazy so rxProvider, a lateinit set by injection, is only read after inject has run.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable by lazy { rxProvider.getNewCompositeDisposableInstance() }
    override fun onCreate(savedInstanceState: Bundle?) {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()

        disposables += presenter.output.subscribe({ render(it)}, LogUtil::e)
        // Every info-state action becomes an editor command through mapCommand before it is
        // emitted.
        disposables += infoStateComponent.output.map(::mapCommand).subscribe({output.onNext(it)}, LogUtil::e)

        // Each change from the value field, passed through distinctUntilChanged() first, is wrapped as ValueChanged
        // and observed on the main thread before being sent.
        disposables.add(valueInput.output.distinctUntilChanged().map(EditorCommand::ValueChanged).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({output.onNext(it)},LogUtil::e))
        nextButton.setOnClickListener(::onNextClicked)

        // Starting comes after all subscriptions so that nothing emitted at start is missed.
        interactor.start()
        presenter.start()
        output.onNext(EditorCommand.Started)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        disposables.clear()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private fun setupToolbar() {
        mlToolbar = findViewById(R.id.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClicked() {
                output.onNext(EditorCommand.BackClicked)
            }
        })
    }

    // Translates info-state actions into editor commands
    private fun mapCommand(command: PhoneValidationEvent): EditorCommand {
        // Phone and Close count only when their source equals PIX_KEY_MANAGER's value, while Back
        // counts from any source. Every other case falls through to NextClicked. For example, a
        // CloseEvent from another source yields NextClicked, not CloseClicked.
        return when {
            command is PhoneValidationEvent.PhoneEvent && EventType.PIX_KEY_MANAGER.value == command.source -> EditorCommand.PhoneCommand
            command is PhoneValidationEvent.CloseEvent && EventType.PIX_KEY_MANAGER.value == command.source  -> EditorCommand.CloseClicked
            command is PhoneValidationEvent.BackEvent -> EditorCommand.BackClicked
            else  -> EditorCommand.NextClicked
        }
    }

    private fun render(viewModel: EditorViewModel) {
        when {
            // Loading is checked first, so when both loading and error are set only loading is
            // shown. Each property is re-read with !! after its null check.
            viewModel.loading != null -> showLoading(viewModel.loading!!)
            viewModel.error != null -> showInfoState(viewModel.error!!)
            else -> {
                // The form branch hides both overlays before applying the toolbar and button
                // models.
                loadingComponent.gone()
                infoStateComponent.gone()
                group.visible()
                mlToolbar.configure(viewModel.toolbarModel)
                nextButton.bind(viewModel.nextButton)
            }
        }
    }

    private fun showInfoState(componentModel: InfoState.ComponentModel) {
        // The model is bound before the component is made visible, and the keyboard is hidden
        // because the form group is about to be covered.
        infoStateComponent.bind(componentModel)
        KeyboardUtils.hideKeyboard(this)
        loadingComponent.gone()
        group.gone()
        infoStateComponent.visible()
    }

    private fun showLoading(componentModel: LoadingModel) {
        // This mirrors showInfoState. Each overlay hides the other and the form, so only one layer
        // is ever visible.
        loadingComponent.bind(componentModel)
        KeyboardUtils.hideKeyboard(this)
        infoStateComponent.gone()
        group.gone()
        loadingComponent.visible()
    }

    private fun onNextClicked(view: View) {
        output.onNext(EditorCommand.NextClicked)
    }
}

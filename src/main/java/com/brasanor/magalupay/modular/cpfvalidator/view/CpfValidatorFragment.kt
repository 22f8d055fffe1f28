/*
 * Drives a CPF confirmation screen that shows loading, an info state or an input form according to
 * presenter view models, and turns typing, button clicks and info-state events into
 * CpfValidatorCommand values on output. onAttach injects dependencies. onViewCreated then sets up
 * the toolbar and theme, subscribes to the presenter, the info state and the document input, wires
 * the two buttons, starts the interactor and then the presenter, and emits Reset. Typed text
 * leaves as InputChanged on each emission. Confirm and the info state's fallback Submit read
 * inputDocument.value at the moment of the event. onDestroyView emits Reset, stops the interactor
 * and presenter, and clears subscriptions.
 */
package com.brasanor.magalupay.modular.cpfvalidator.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.inputdocument.InputDocument
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.theme.model.Theme
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseFragment
import mz.viewbinding.bind
import mz.cpfvalidator.InputModel
import mz.cpfresources.R
import mz.cpfvalidator.CpfValidatorCommand
import mz.cpfvalidator.CpfValidatorInteractor
import mz.cpfvalidator.CpfValidatorPresenter
import mz.cpfvalidator.CpfValidatorView
import mz.cpfvalidator.CpfValidatorViewModel
import io.reactivex.rxkotlin.plusAssign
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.injection.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rx.RxProvider
import mz.subjects.ActionSubject
import mz.theme.ThemeAware
import mz.view.applyWarning
import mz.dd.gone
import mz.views.hide
import mz.views.hideKeyboard
import mz.views.show

class CpfValidatorFragment : BaseFragment(), HasAndroidInjector, CpfValidatorView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var presenter: CpfValidatorPresenter

    @Inject
    lateinit var interactor: CpfValidatorInteractor

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cpf_validator, container, false)
    }

    private val disposables get() = rxProvider.newCompositeDisposable()

    private val toolbarContainer by bind<ConstraintLayout>(R.id.toolbar_container)
    private val content by bind<ScrollView>(R.id.cpf_validator_content)
    private val header by bind<TextView>(R.id.cpf_validator_header)
    private val loading by bind<MlLoadingComponent>(R.id.cpf_validator_loading)
    private val infoState by bind<InfoStateComponent>(R.id.cpf_validator_info_state)
    private val inputDocument by bind<InputDocument>(R.id.cpf_validator_input_layout)
    private val errorMessage by bind<TextView>(R.id.cpf_validator_cpf_not_valid)
    private val confirmButton by bind<PrimaryButtonComponent>(R.id.cpf_validator_confirm)
    private val notMyCpfButton by bind<GhostButtonComponent>(R.id.cpf_validator_not_my_cpf)

    private val outputRelay = ActionSubject.create<CpfValidatorCommand>()

    override val output get() = outputRelay

    override fun onAttach(context: Context) {
        // Injection must precede super.onAttach so the lateinit fields are populated before any
        // later callback reads them.
        AndroidInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        output.onNext(CpfValidatorCommand.Reset)

        interactor.stop()
        presenter.stop()
        disposables.clear()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The fragment's context is passed as is and may be null; every theme the observable emits
        // is applied through applyTheme.
        bindTheme(context)

        disposables += presenter.output.subscribe(::render, LogUtil::e)

        disposables += infoState.output.map(::mapCommand)
            .subscribe(output::onNext, LogUtil::e)

        // Every value the document field emits is wrapped in InputChanged, so each edit is
        // reported and not only the one sent on confirm.
        disposables += inputDocument.output.map(::mapInputDocument)
            .subscribe(output::onNext, LogUtil::e)

        confirmButton.setOnClickListener { onConfirmClick(it) }
        notMyCpfButton.setOnClickListener { onNotMyCpfClick(it) }

        interactor.start()
        presenter.start()

        output.onNext(CpfValidatorCommand.Reset)
    }

    private fun render(viewModel: CpfValidatorViewModel) {
        // Info and Failure both go through showInfoState. Input is the only view model that shows
        // the form, and it alone carries the flag that controls the invalid-CPF warning.
        when (viewModel) {
            is CpfValidatorViewModel.Loading -> showLoading(viewModel.model)
            is CpfValidatorViewModel.Info -> showInfoState(viewModel.model)
            is CpfValidatorViewModel.Input ->
                showInputState(viewModel.model, viewModel.showInvalidInputWarning)
            is CpfValidatorViewModel.Failure -> showInfoState(viewModel.model)
        }
    }

    private fun showLoading(model: LoadingModel) {
        // Hides the keyboard when leaving the form; the safe call does nothing when the fragment
        // currently has no view.
        view?.hideKeyboard()

        loading.bindComponentModel(model)

        loading.show()
        content.gone()
        infoState.gone()
    }

    private fun showInputState(model: InputModel, showInvalidInputWarning: Boolean) {
        // Writing the model's document back into the field on every Input render keeps the field's
        // text matching the presenter's state.
        inputDocument.value = model.document

        confirmButton.text = model.confirmText
        notMyCpfButton.text = model.notMyCpfText

        // The warning flag reaches applyWarning as a lambda rather than a plain Boolean.
        errorMessage.applyWarning { showInvalidInputWarning }

        loading.gone()
        content.show()
        infoState.gone()
    }

    private fun bindTheme(context: Context?) {
        // Each emitted Theme recolors the content background, the header and the error text. The
        // subscription is added to disposables with the other subscriptions.
        disposables += ThemeAware.Impl(context).observe()
            .subscribe(::applyTheme, LogUtil::e)
    }

    private fun applyTheme(theme: Theme) {
        content.setBackgroundColor(theme.grayscaleSlot1)
        header.setTextColor(theme.grayscaleSlot6)
        errorMessage.setTextColor(theme.supportSlot2)
    }

    /**
     * The branches are tried in order. BackEvent maps straight to BackEvent. PhoneEvent becomes
     * NotMyDocument, and CloseEvent becomes CloseEvent, only when eventType equals
     * EventType.NOT_MY_DOCUMENT.value. Anything else becomes Submit carrying the field's current
     * text. For example, a CloseEvent with any other eventType and the field holding "123" yields
     * Submit("123").
     */
    private fun mapCommand(event: PhoneValidationEvent) = when {
        event is PhoneValidationEvent.BackEvent -> CpfValidatorCommand.BackEvent
        event is PhoneValidationEvent.PhoneEvent &&
                event.eventType == EventType.NOT_MY_DOCUMENT.value ->
            CpfValidatorCommand.NotMyDocument
        event is PhoneValidationEvent.CloseEvent &&
                event.eventType == EventType.NOT_MY_DOCUMENT.value ->
            CpfValidatorCommand.CloseEvent
        else -> CpfValidatorCommand.Submit(inputDocument.value)
    }

    private fun mapInputDocument(value: String) = CpfValidatorCommand.InputChanged(value)

    /**
     * Hides the keyboard, binds the model and shows the info state while the form and loading are
     * removed with gone.
     */
    private fun showInfoState(model: InfoState.ComponentModel) {
        view?.hideKeyboard()

        infoState.bind(model)
        infoState.show()
        content.gone()
        loading.gone()
    }

    /**
     * The shared toolbar layout is reused: its back button emits Back, its title is set to the CPF
     * string and shown, and its logo is hidden.
     */
    private fun setupToolbar() {
        with(toolbarContainer) {
            findViewById<ImageButton>(R.id.btn_back).setOnClickListener { onBackClick(it) }
            findViewById<TextView>(R.id.title).apply {
                text = getString(R.string.cpf_validator_toolbar_title)
                show()
            }
            findViewById<View>(R.id.img_logo).hide()
        }
    }

    /**
     * Back comes from the toolbar button. It is a different command from BackEvent, which is
     * produced by the info state through mapCommand.
     */
    private fun onBackClick(view: View) {
        view.hideKeyboard()
        output.onNext(CpfValidatorCommand.Back)
    }

    /**
     * NotMyCpf from this button is a different command from NotMyDocument, which only an
     * info-state PhoneEvent can produce.
     */
    private fun onNotMyCpfClick(view: View) {
        output.onNext(CpfValidatorCommand.NotMyCpf)
    }

    /**
     * The keyboard is hidden first, then Confirm carries the text the field holds at the moment of
     * the click.
     */
    private fun onConfirmClick(view: View) {
        view.hideKeyboard()
        output.onNext(CpfValidatorCommand.Confirm(inputDocument.value))
    }
}

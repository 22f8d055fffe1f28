/*
 * A phone-number form screen that hands its screen state to a presenter and sends user actions
 * back as commands. onViewCreated renders each view model from the presenter. It also forwards
 * mapped info-state events and masked text edits into the output subject, then attaches the
 * interactor and presenter and emits Init. Rendering swaps between loading, info state, form and
 * error states by toggling view visibility. onDestroyView emits Init, detaches both collaborators
 * and clears the Rx subscriptions that were collected through rxProvider.
 */
package com.brasanor.magalupay.modular.phoneinfo.view

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.theme.model.Theme

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import mz.dd.gone
import mz.views.hideKeyboard
import mz.viewextensions.invisible
import mz.dd.showKeyboard
import mz.dd.showText
import mz.viewext.visible
import mz.dw.R
import mz.view.bindView
import io.reactivex.rxkotlin.plusAssign
import mz.fw.PhoneInfoContract
import mz.iw.PhoneInfoFormModel
import mz.theme.ThemeAware
import mz.rx.RxProvider
import mz.base.BaseFragment
import mz.m9.MaskedFormat
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import app.mask.applyMask

/**
 * Implements HasAndroidInjector by returning the injected dispatchingAndroidInjector, so injection
 * requests made through this fragment are served from it.
 */
class PhoneInfoFragment : BaseFragment(), PhoneInfoContract.View, dagger.android.HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: PhoneInfoContract.Interactor

    @Inject
    lateinit var presenter: PhoneInfoContract.Presenter

    @Inject
    lateinit var rxProvider: RxProvider

    /**
     * Assigned in onViewCreated from applyMask and kept so renderForm can remove and re-add the
     * same watcher instance.
     */
    private lateinit var textWatcher: TextWatcher

    private val toolbarContainer by bindView<ConstraintLayout>(R.id.toolbar_container)
    private val content by bindView<ScrollView>(R.id.phone_info_content)
    private val header by bindView<TextView>(R.id.phone_info_header)
    private val errorMessage by bindView<TextView>(R.id.phone_info_phone_not_valid)
    private val infoState by bindView<InfoStateComponent>(R.id.phone_info_info_state)
    private val loading by bindView<MlLoadingComponent>(R.id.phone_info_loading)
    private val primaryButton by bindView<PrimaryButtonComponent>(R.id.phone_info_confirm)
    private val secondaryButton by bindView<GhostButtonComponent>(R.id.phone_info_not_my_phone)
    private val phone by bindView<EditText>(R.id.phone_info_input_layout)

    private val disposables get() = rxProvider.compositeDisposable()

    /**
     * A BehaviorSubject keeps the latest command and replays it to each new subscriber, in
     * addition to passing on every later command.
     */
    override val output = io.reactivex.subjects.BehaviorSubject.create<PhoneInfoContract.Command>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_phone_info, container, false)

    override fun onAttach(context: Context) {
        // Fields are injected before super.onAttach, so every lateinit dependency is set before
        // onViewCreated reads it.
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        observeTheme(context)

        // The presenter output is subscribed before presenter.attach, so any view model emitted
        // from attach onward is rendered.
        disposables += presenter.output
            .subscribe(::render, LogUtil::e)

        disposables += infoState.output
            .map(::mapCommand)
            .subscribe(output::onNext, LogUtil::e)

        // The mask callback turns each string it reports into a PhoneTextChanged command.
        textWatcher = applyMask(phone, MaskedFormat.Phone(object : (String) -> Unit {
            override fun invoke(it: String) {
                output.onNext(PhoneInfoContract.Command.PhoneTextChanged(it))
            }
        }))

        interactor.attach()
        presenter.attach()

        // Init is emitted last, after all subscriptions exist and both collaborators are attached.
        output.onNext(PhoneInfoContract.Command.Init)
    }

    override fun onDestroyView() {
        // Emitting Init here makes it the subject's latest value, so a later subscriber is
        // replayed Init rather than, say, the last click.
        output.onNext(PhoneInfoContract.Command.Init)
        interactor.detach()
        presenter.detach()
        // clear disposes the current subscriptions while the composite itself stays usable.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStop() {
        view?.hideKeyboard()
        super.onStop()
    }

    private fun onBackClicked(view: View) {
        view.hideKeyboard()
        output.onNext(PhoneInfoContract.Command.Back)
    }

    private fun setupToolbar() {
        toolbarContainer.apply {
            findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
                onBackClicked(it)
            }

            findViewById<TextView>(R.id.title).apply {
                text = getString(R.string.phone_info_toolbar_title)

                visible()
            }

            findViewById<View>(R.id.img_logo).gone()
        }
    }

    /**
     * The when is exhaustive over the four view model types, and each branch returns Unit.
     */
    private fun render(viewModel: PhoneInfoContract.ViewModel) = when (viewModel) {
        is PhoneInfoContract.ViewModel.Loading -> showLoading(viewModel.model)
        is PhoneInfoContract.ViewModel.InfoState -> showInfoState(viewModel.model)
        is PhoneInfoContract.ViewModel.Form -> renderForm(viewModel.data)
        is PhoneInfoContract.ViewModel.Error -> showError(viewModel)
    }

    /**
     * The loading and info-state screens hide the other panels with invisible, so they keep their
     * layout space; showError uses gone instead.
     */
    private fun showLoading(model: LoadingModel) {
        view?.hideKeyboard()
        loading.bindComponentModel(model)

        loading.visible()
        content.invisible()
        infoState.invisible()
    }

    private fun showInfoState(model: InfoState.ComponentModel) {
        view?.hideKeyboard()
        infoState.bind(model)

        infoState.visible()
        content.invisible()
        loading.invisible()
    }

    private fun renderForm(data: PhoneInfoFormModel) {
        loading.invisible()
        infoState.invisible()

        content.visible()
        errorMessage.gone()

        // While the field is read-only, the text is overwritten only when it differs from
        // data.phone, which avoids needlessly resetting the field on every render.
        if (!phone.isEnabled && phone.text.toString() != data.phone)
            phone.setText(data.phone)

        primaryButton.bind(data.primaryButton)
        primaryButton.setOnClickListener(::onPrimaryButtonClicked)

        data.secondaryButton?.let {
            secondaryButton.bindComponentModel(it)
            secondaryButton.visible()
            secondaryButton.setOnClickListener(::onSecondaryButtonClicked)
        } ?: secondaryButton.invisible()

        phone.isEnabled = data.isPhoneEditable

        // Runs only while the field lacks focus; requestFocus below makes later renders skip this
        // block, so typed text isn't replaced by data.phone. The watcher is removed before being
        // added so it is never registered twice.
        if (phone.isEnabled && !phone.isFocused) {
            phone.showKeyboard()
            header.setText(R.string.phone_info_edit_title)

            phone.requestFocus()
            phone.setText(data.phone)

            phone.removeTextChangedListener(textWatcher)
            phone.addTextChangedListener(textWatcher)
        }

        if (phone.isEnabled) {
            // The error shows only when the primary button is disabled and the field has text. For
            // example, a disabled button with "11 9" typed shows it, while an enabled button or an
            // empty field hides it.
            val isVisible = if (data.primaryButton.isEnabled) false else phone.text.isNotEmpty()

            // isGone equal to isVisible means the current state is wrong, so the flag is written
            // only when it must change.
            if (errorMessage.isGone == isVisible)
                errorMessage.isGone = !isVisible
        }
    }

    private fun showError(model: PhoneInfoContract.ViewModel.Error) {
        infoState.gone()
        loading.gone()

        content.visible()
        errorMessage.showText(model.message)
        primaryButton.bind(model.button)
    }

    /**
     * The context may be null here and is passed on unchanged.
     */
    private fun observeTheme(context: Context?) {
        disposables += ThemeAware.Impl(context)
            .theme()
            .subscribe(::applyTheme, LogUtil::e)
    }

    private fun applyTheme(theme: Theme) {
        content.setBackgroundColor(theme.grayscaleSlot1)
        header.setTextColor(theme.grayscaleSlot6)
        errorMessage.setTextColor(theme.supportSlot2)
    }

    private fun onPrimaryButtonClicked(view: View) {
        output.onNext(PhoneInfoContract.Command.PrimaryClick)
    }

    private fun onSecondaryButtonClicked(view: View) {
        output.onNext(PhoneInfoContract.Command.SecondaryClick)
    }

    /**
     * Cases are checked in order. BackEvent maps to Back. PhoneEvent or CloseEvent with the
     * PHONE_IN_USE id map to PhoneInUse or SecondaryClick. Anything else, including those events
     * with another id, becomes PrimaryClick.
     */
    private fun mapCommand(command: PhoneValidationEvent) = when {
        command is PhoneValidationEvent.BackEvent -> PhoneInfoContract.Command.Back
        command is PhoneValidationEvent.PhoneEvent && command.id == EventType.PHONE_IN_USE.value -> PhoneInfoContract.Command.PhoneInUse
        command is PhoneValidationEvent.CloseEvent && command.id == EventType.PHONE_IN_USE.value -> PhoneInfoContract.Command.SecondaryClick
        else -> PhoneInfoContract.Command.PrimaryClick
    }

}

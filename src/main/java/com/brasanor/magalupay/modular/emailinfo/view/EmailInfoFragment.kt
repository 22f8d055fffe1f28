/*
 * Shows an email confirmation screen that switches between a loading indicator, an info-state
 * panel and an email form, depending on which view model the presenter emits. Typing, toolbar
 * back, the two buttons and info-state events are all turned into Commands on the output subject.
 * onViewCreated wires those sources and subscribes render to the presenter before starting the
 * interactor and presenter and emitting a first Refresh. onDestroyView reverses this: it emits
 * Refresh, stops both and clears the subscriptions.
 */
package com.brasanor.magalupay.modular.emailinfo.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.components.infostate.InfoState.ComponentModel
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.theme.model.Theme
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.view.bindView
import mz.emailinfo.Command
import mz.emailinfo.EmailInfoInteractor
import mz.emailinfo.EmailInfoPresenter
import mz.emailinfo.EmailInfoView
import mz.emailinfo.EmailInfoViewModel
import mz.emailmodel.EmailInfoData
import mz.base.BaseFragment
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.injection.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.res.R
import mz.rx.RxProvider
import mz.rxextensions.addDisposable
import mz.subjects.ActionSubject
import mz.textwatcher.SimpleTextWatcher
import mz.theme.ThemeAware
import mz.views.hideKeyboard
import mz.views.hideView
import mz.views.makeInvisible
import mz.views.showKeyboard
import mz.views.showView

class EmailInfoFragment : BaseFragment(), HasAndroidInjector, EmailInfoView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    internal lateinit var rxProvider: RxProvider
    @Inject
    lateinit var presenter: EmailInfoPresenter
    @Inject
    lateinit var interactor: EmailInfoInteractor

    private val toolbarContainer: ConstraintLayout by bindView(R.id.toolbar_container)
    private val content: ScrollView by bindView(R.id.email_info_content)
    private val header: TextView by bindView(R.id.email_info_header)
    private val errorMessage: TextView by bindView(R.id.email_info_email_not_valid)
    private val infoState: InfoStateComponent by bindView(R.id.email_info_info_state)
    private val loading: MlLoadingComponent by bindView(R.id.email_info_loading)
    private val primaryButton: PrimaryButtonComponent by bindView(R.id.email_info_confirm)
    private val secondaryButton: GhostButtonComponent by bindView(R.id.email_info_not_my_email)
    private val email: EditText by bindView(R.id.email_info_input_layout)

    /**
     * Single outgoing stream. Every user action in this fragment is pushed here as a Command.
     */
    override val output = ActionSubject.create<Command>()

    /**
     * Resolved through rxProvider on each access rather than kept in a field.
     */
    private val disposables
        get() = rxProvider.compositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_email, container, false)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before the base
        // fragment continues its attach work.
        AndroidInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Refresh is emitted while the interactor and presenter are still running, before either
        // is stopped.
        output.onNext(Command.Refresh)

        interactor.stop()
        presenter.stop()

        // Clearing drops the presenter, info-state and theme subscriptions made while the view
        // existed.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStop() {
        // view is null when no view was created, so the keyboard is hidden only if one exists.
        view?.let { hideKeyboard(it) }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupEmailInput()
        bindTheme(context)
        // These subscriptions are made before the interactor and presenter are started and before
        // the initial Refresh is sent.
        disposables.addDisposable(presenter.output.subscribe(::render, LogUtil::e))
        disposables.addDisposable(
            infoState.output
                .map(::mapCommand)
                .subscribe({ output.onNext(it) }) { LogUtil.e(it) })

        interactor.start()
        presenter.start()
        output.onNext(Command.Refresh)
    }

    /**
     * Only BackEvent maps to Back. Any other info-state event becomes Confirm.
     */
    private fun mapCommand(command: PhoneValidationEvent): Command = when (command) {
        is PhoneValidationEvent.BackEvent -> Command.Back
        else -> Command.Confirm
    }

    /**
     * Each of the three view model cases shows one pane and hides the other two.
     */
    private fun render(viewModel: EmailInfoViewModel): Unit = when (viewModel) {
        is EmailInfoViewModel.Loading -> showLoading(viewModel.model)
        is EmailInfoViewModel.Error -> showInfoState(viewModel.model)
        is EmailInfoViewModel.Content -> renderContent(viewModel.data)
    }

    /**
     * The title is shown, and the logo is made invisible rather than removed.
     */
    private fun setupToolbar() = toolbarContainer.run {
        (findViewById<ImageButton>(R.id.btn_back)).setOnClickListener(::onBackClicked)
        (findViewById<TextView>(R.id.title)).apply {
            text = getString(R.string.email_info_toolbar_title)
            showView(this)
        }
        makeInvisible(findViewById(R.id.img_logo))
    }

    private fun onBackClicked(view: View) {
        hideKeyboard(view)
        output.onNext(Command.Back)
    }

    private fun setupEmailInput() {
        // Each text change is forwarded as EmailChanged carrying the current text.
        email.addTextChangedListener(SimpleTextWatcher { text ->
            output.onNext(
                Command.EmailChanged(text)
            )
        })
    }

    /**
     * The theme is observed until the disposables are cleared, and each emitted theme is reapplied
     * to the views.
     */
    private fun bindTheme(context: Context?) =
        disposables.addDisposable(ThemeAware.Impl(context).observeTheme().subscribe(
            { applyTheme(it) }, { LogUtil.e(it) }
        ))

    private fun applyTheme(theme: Theme) {
        content.setBackgroundColor(theme.grayscaleSlot1)
        header.setTextColor(theme.grayscaleSlot6)
        errorMessage.setTextColor(theme.supportSlot2)
    }

    private fun renderContent(data: EmailInfoData) {
        hideView(loading)
        hideView(infoState)
        showView(content)

        // In read-only mode the field mirrors data.email. It is rewritten only when the text
        // differs.
        if (!email.isEnabled && email.text.toString() != data.email) {
            email.setText(data.email)
        }

        primaryButton.bindComponentModel(data.confirmButton)
        primaryButton.setOnClickListener(::onPrimaryClicked)

        secondaryButton.bindComponentModel(data.notMyEmailButton)
        secondaryButton.setOnClickListener(::onSecondaryClicked)

        // The editable flag is applied after the read-only sync, so that check uses the previous
        // enabled state.
        email.isEnabled = data.editable
        // On entering edit mode, the keyboard opens, the header changes, the field takes focus and
        // its text resets to data.email. Later renders find the field focused and skip this block,
        // so typed text is not overwritten.
        if (email.isEnabled && !email.isFocused) {
            showKeyboard(email)
            header.setText(R.string.email_info_edit_title)
            email.requestFocus()
            email.setText(data.email)
        }

        if (email.isEnabled) {
            // While editing, the error shows only if confirm is disabled and the field is
            // non-empty. For example, confirm disabled with "abc" typed gives shouldHideError
            // false and VISIBLE, while an empty field gives GONE.
            val shouldHideError = if (data.confirmButton.enabled) {
                true
            } else {
                email.text.isEmpty()
            }
            val errorMessageHidden = errorMessage.visibility == View.GONE
            // Visibility is written only when it actually changes.
            if (errorMessageHidden != shouldHideError) {
                errorMessage.visibility = if (shouldHideError) View.GONE else View.VISIBLE
            }
        }
    }

    private fun onPrimaryClicked(view: View) {
        output.onNext(Command.Confirm)
    }

    private fun onSecondaryClicked(view: View) {
        hideKeyboard(view)
        // The secondary button toggles the mode: it sends CancelEdit while editing and EditEmail
        // otherwise.
        val shouldEdit = email.isEnabled
        output.onNext(if (shouldEdit) Command.CancelEdit else Command.EditEmail)
    }

    /**
     * The keyboard is hidden and only the info-state panel stays visible.
     */
    private fun showInfoState(model: ComponentModel) {
        view?.let { hideKeyboard(it) }
        infoState.bind(model)
        showView(infoState)
        hideView(content)
        hideView(loading)
    }

    /**
     * The keyboard is hidden and only the loading component stays visible.
     */
    private fun showLoading(model: LoadingModel) {
        view?.let { hideKeyboard(it) }
        loading.bindComponentModel(model)
        showView(loading)
        hideView(content)
        hideView(infoState)
    }

    /**
     * Supplies the injected dispatcher through HasAndroidInjector.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}

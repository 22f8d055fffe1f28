/*
 * Hosts a four-field form (first name, last name, birth date, mother name) with a confirm button,
 * a loading indicator and an info-state panel. User actions go out as BasicInfoContract commands
 * on output: field edits, back, submit and lifecycle signals. ViewModels from the presenter come
 * back through render, which shows exactly one of the three areas. onAttach injects the
 * dependencies. onViewCreated subscribes to everything, then starts the interactor and presenter.
 * onDestroyView signals the lifecycle, stops both and clears the subscriptions.
 */
package com.brasanor.magalupay.modular.basicinfo.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.brasanor.component.InputTextComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.theme.model.Theme
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.view.bindView
import shared.contract.BasicInfoContract
import io.reactivex.rxkotlin.plusAssign
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import shared.form.FormModel
import mz.base.BaseFragment
import shared.injection.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import shared.resources.R
import mz.rx.RxProvider
import mz.subjects.ActionSubject
import mz.theme.ThemeAware
import mz.dd.gone
import mz.views.hide
import mz.views.hideKeyboard
import mz.views.show

/**
 * Acts as the View side of BasicInfoContract and exposes its own injector so that nested
 * components can be injected through it.
 */
internal class BasicInfoFragment : BaseFragment(), HasAndroidInjector,
    BasicInfoContract.View {

    @Inject
    lateinit var interactor: BasicInfoContract.Interactor

    @Inject
    lateinit var presenter: BasicInfoContract.Presenter

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Every command this view produces goes through this single subject: FieldChanged, Back,
     * Submit and ViewLifecycle.
     */
    override val output: ActionSubject<BasicInfoContract.Command> = ActionSubject.create()

    // Fetched from the provider on every access
    private val disposables get() = rxProvider.compositeDisposable()

    private val root by bindView<ConstraintLayout>(R.id.root)

    private val toolbarContainer by bindView<ConstraintLayout>(R.id.toolbar_container)

    private val fieldFirstName by bindView<InputTextComponent>(R.id.field_name)
    private val fieldLastName by bindView<InputTextComponent>(R.id.field_lastname)
    private val fieldBirthDate by bindView<InputTextComponent>(R.id.field_date)
    private val fieldMotherName by bindView<InputTextComponent>(R.id.field_mother_name)

    private val group by bindView<Group>(R.id.form_group)

    private val confirmActionButton by bindView<PrimaryButtonComponent>(R.id.form_action)

    private val loading by bindView<MlLoadingComponent>(R.id.form_loading)

    private val infoState by bindView<InfoStateComponent>(R.id.form_infostate)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_basic_info, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before any later
        // lifecycle callback reads them.
        AndroidInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // ViewLifecycle is sent here before interactor and presenter are stopped, mirroring the
        // emission at the end of onViewCreated.
        output.onNext(BasicInfoContract.Command.ViewLifecycle)
        interactor.stop()
        presenter.stop()
        disposables.clear()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeTheme(view)
        // These subscriptions are made before the start() calls below, so anything emitted while
        // starting is already observed. Errors are only logged, and each stream stops after its
        // first error.
        disposables += presenter.output
            .subscribe({ render(it) }, LogUtil::e)
        // Info-state button events become Back or Submit through toCommand and are forwarded like
        // any other command.
        disposables += infoState
            .output
            .map { toCommand(it) }
            .subscribe({ output.onNext(it) }, LogUtil::e)

        // Each field's text is tagged with its Field value, so a single FieldChanged type covers
        // all four inputs. For example, typing into the last-name field yields FieldChanged(text,
        // LAST_NAME).
        disposables += fieldFirstName.output
            .map { BasicInfoContract.Command.FieldChanged(it, BasicInfoContract.Field.FIRST_NAME) }
            .subscribe({ output.onNext(it) }, LogUtil::e)
        disposables += fieldLastName.output
            .map { BasicInfoContract.Command.FieldChanged(it, BasicInfoContract.Field.LAST_NAME) }
            .subscribe({ output.onNext(it) }, LogUtil::e)
        disposables += fieldBirthDate.output
            .map { BasicInfoContract.Command.FieldChanged(it, BasicInfoContract.Field.BIRTH_DATE) }
            .subscribe({ output.onNext(it) }, LogUtil::e)
        disposables += fieldMotherName.output
            .map { BasicInfoContract.Command.FieldChanged(it, BasicInfoContract.Field.MOTHER_NAME) }
            .subscribe({ output.onNext(it) }, LogUtil::e)

        // Clicks are not forwarded directly; onConfirmClicked hides the keyboard first and then
        // emits Submit.
        confirmActionButton.setOnClickListener { onConfirmClicked(it) }

        interactor.start()
        presenter.start()

        // This is sent last, once every stream is wired and both collaborators are started.
        output.onNext(BasicInfoContract.Command.ViewLifecycle)
    }

    private fun applyTheme(theme: Theme) {
        root.setBackgroundColor(theme.grayscaleSlot1)
    }

    @SuppressLint("CheckResult")
    private fun observeTheme(root: View) {
        // If the view has no context, no theme subscription is made and the root keeps its layout
        // background.
        root.context?.let {
            disposables += ThemeAware.Impl(it)
                .observe()
                .subscribe({ theme -> applyTheme(theme) }, LogUtil::e)
        }
    }

    private fun setupToolbar() {
        // The toolbar is a shared layout, so its children are looked up inside this container. The
        // back button emits Back, the title is set and shown, and the logo is removed from layout.
        with(toolbarContainer) {
            findViewById<ImageButton>(R.id.btn_back).setOnClickListener { onBackClicked(it) }
            findViewById<TextView>(R.id.title).apply {
                text = getString(R.string.basic_info_toolbar_title)
                show()
            }
            findViewById<View>(R.id.img_logo).gone()
        }
    }

    private fun onBackClicked(view: View) {
        view.hideKeyboard()
        output.onNext(BasicInfoContract.Command.Back)
    }

    private fun onConfirmClicked(view: View) {
        view.hideKeyboard()
        output.onNext(BasicInfoContract.Command.Submit)
    }

    private fun render(model: BasicInfoContract.ViewModel) {
        // Each branch shows one area and hides the other two. For example, Loading shows the
        // spinner and hides both the info state and the form group.
        when (model) {
            is BasicInfoContract.ViewModel.Info -> renderInfo(model.componentModel)
            is BasicInfoContract.ViewModel.Loading -> renderLoading(model.loadingModel)
            is BasicInfoContract.ViewModel.Form -> {
                renderForm(model.formModel)
                group.show()
                loading.hide()
                infoState.hide()
            }
        }
    }

    private fun renderForm(model: FormModel) {
        // Each field gets its content model and its own enabled flag. The confirm button's enabled
        // state comes only from model.confirmEnabled.
        fieldFirstName.bind(model.firstNameModel, model.firstNameEnabled)
        fieldLastName.bind(model.lastNameModel, model.lastNameEnabled)
        fieldBirthDate.bind(model.birthDateModel, model.birthDateEnabled)
        fieldMotherName.bind(model.motherNameModel, model.motherNameEnabled)
        confirmActionButton.updateEnabledState(model.confirmEnabled)
    }

    private fun renderInfo(model: InfoState.ComponentModel) {
        // The keyboard is dismissed because the form is being hidden. The view?. call skips this
        // when the fragment currently has no view.
        view?.hideKeyboard()
        infoState.bind(model)
        infoState.show()
        loading.hide()
        group.hide()
    }

    private fun renderLoading(model: LoadingModel) {
        view?.hideKeyboard()
        // The loading component is bound with its model before it is made visible.
        loading.bindComponentModel(model)
        loading.show()
        infoState.hide()
        group.hide()
    }

    // Any info state event other than back is treated as a submit
    private fun toCommand(command: PhoneValidationEvent) = when (command) {
        is PhoneValidationEvent.BackEvent -> BasicInfoContract.Command.Back
        else -> BasicInfoContract.Command.Submit
    }

    /**
     * This returns the injected dispatcher, so children that ask this fragment for an injector are
     * served from the same graph.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}

/*
 * Fragment for an income-info screen that shows exactly one of three panes: a loading indicator,
 * an info state, or a checkbox list with a confirm button. After injection in onAttach,
 * onViewCreated subscribes render to the presenter's view models. It also turns info-state events,
 * checkbox selections, back taps and confirm taps into commands on output. Only after that wiring
 * does it start the interactor and presenter and emit ViewLifecycle. onDestroyView emits
 * ViewLifecycle again, stops both, clears every subscription and drops the subscription group, so
 * a recreated view builds a new one.
 */
package com.brasanor.magalupay.modular.incomeinfo.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.checkbox.CheckBoxGroupComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import core.binding.vb
import com.brasanor.component.checkbox.CheckBoxGroup.Action as CheckBoxGroupAction
import dagger.android.HasAndroidInjector
import io.reactivex.rxkotlin.plusAssign
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.base.BaseFragment
import core.incomeinfo.IncomeInfoContract
import core.incomeinfo.IncomeInfoContract.Command
import core.incomemodel.IncomeInfoModel
import core.incomeresources.R
import core.injection.FragmentInjection
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rx.RxProvider
import core.rx.DisposableGroup
import mz.subjects.ActionSubject
import mz.theme.ThemeAware
import core.view.hideVisibility
import mz.viewextensions.invisible
import core.view.visibility

internal class IncomeInfoFragment : BaseFragment(), HasAndroidInjector, IncomeInfoContract.View {
    @Inject
    lateinit var interactor: IncomeInfoContract.Interactor
    @Inject
    lateinit var presenter: IncomeInfoContract.Presenter
    @Inject
    lateinit var rxProvider: RxProvider
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private val toolbarContainer by vb<ConstraintLayout>(R.id.toolbar_container)
    private val checkBoxGroup by vb<CheckBoxGroupComponent>(R.id.income_info_checkbox_group)
    private val loading by vb<MlLoadingComponent>(R.id.income_info_loading)
    private val infoState by vb<InfoStateComponent>(R.id.income_info_info_state)
    private val confirmButton by vb<PrimaryButtonComponent>(R.id.info_income_confirm)

    /**
     * Carries every command the view raises: Back, Retry, Confirm, SelectionChanged and
     * ViewLifecycle.
     */
    override val output: ActionSubject<Command> = ActionSubject.create()

    /**
     * Null until first use and set back to null in onDestroyView, so each view instance gets its
     * own group.
     */
    private var disposableGroup: DisposableGroup? = null

    /**
     * Creates the group on first access, which needs rxProvider, so it must not be read before
     * onAttach has run injection.
     */
    private val disposables: DisposableGroup
        get() = disposableGroup ?: rxProvider.createCompositeDisposable().also { disposableGroup = it }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any lifecycle
        // code reads them.
        FragmentInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_income_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        bindTheme(context)

        // Each presenter view model goes to render. Errors are only logged, which ends this
        // subscription.
        disposables += presenter.output.subscribe(::render, LogUtil::e)

        // Maps component events: BackEvent becomes Back, and every other event becomes Retry.
        disposables += infoState.output
            .map(::mapInfoStateCommand)
            .subscribe(output::onNext, LogUtil::e)

        disposables += checkBoxGroup.output
            .subscribe(::onCheckBoxGroupAction, LogUtil::e)

        confirmButton.setOnClickListener {
            output.onNext(Command.Confirm)
        }

        // Starts only after all subscriptions above exist.
        interactor.start()
        presenter.start()

        // The same ViewLifecycle command is sent here and in onDestroyView, so it carries no
        // create or destroy flag of its own.
        output.onNext(Command.ViewLifecycle)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> =
        dispatchingAndroidInjector

    override fun onDestroyView() {
        // Sent before stop and clear, while output listeners are still in place.
        output.onNext(Command.ViewLifecycle)
        interactor.stop()
        presenter.stop()
        disposables.clear()
        // Dropping the cleared group makes the disposables getter create a fresh one on the next
        // onViewCreated.
        disposableGroup = null

        super.onDestroyView()
    }

    private fun onCheckBoxGroupAction(action: CheckBoxGroupAction) {
        // Only Select actions are forwarded, carrying the selected id. Any other checkbox action
        // is ignored.
        if (action is CheckBoxGroupAction.Select) {
            output.onNext(Command.SelectionChanged(action.id))
        }
    }

    private fun render(viewModel: IncomeInfoContract.ViewModel) {
        // Each branch binds its model, shows its own pane and hides the other three views.
        when (viewModel) {
            is IncomeInfoContract.ViewModel.Loading -> showLoadingContent(viewModel.model)
            is IncomeInfoContract.ViewModel.Info -> showInfoState(viewModel.model)
            is IncomeInfoContract.ViewModel.Content -> showConfirmContent(viewModel.model)
        }
    }

    /**
     * The back button sends Back, the title gets the screen's string, and the logo is set
     * invisible.
     */
    private fun setupToolbar() = with(toolbarContainer) {
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            output.onNext(Command.Back)
        }
        findViewById<TextView>(R.id.title).also {
            it.text = getString(R.string.income_info_toolbar_title)
            it.visibility()
        }
        findViewById<View>(R.id.img_logo).invisible()
    }

    private fun bindTheme(context: Context?) {
        // The theme subscription joins disposables, so it is cleared with the view. Only the
        // checkbox group's background uses the theme.
        disposables += ThemeAware.Impl(context).getTheme()
            .subscribe(
                {
                    checkBoxGroup.setBackgroundColor(it.grayscaleSlot1)
                },
                LogUtil::e
            )
    }

    private fun showInfoState(model: InfoState.ComponentModel) {
        infoState.bind(model)
        infoState.visibility()
        checkBoxGroup.hideVisibility()
        confirmButton.hideVisibility()
        loading.hideVisibility()
    }

    private fun showConfirmContent(model: IncomeInfoModel) = with(model) {
        // When viewModel is null, the checkbox group keeps whatever it was bound to before but is
        // still made visible.
        viewModel?.let {
            checkBoxGroup.bindModel(it)
        }
        confirmButton.bind(confirmButtonModel)
        loading.hideVisibility()
        checkBoxGroup.visibility()
        confirmButton.visibility()
        infoState.hideVisibility()
    }

    private fun showLoadingContent(model: LoadingModel) {
        loading.bindComponentModel(model)
        loading.visibility()
        checkBoxGroup.hideVisibility()
        confirmButton.hideVisibility()
        infoState.hideVisibility()
    }

    /**
     * For example, a BackEvent yields Back, while any other event, such as a button tap, yields
     * Retry.
     */
    private fun mapInfoStateCommand(command: PhoneValidationEvent): Command = when (command) {
        is PhoneValidationEvent.BackEvent -> Command.Back
        else -> Command.Retry
    }
}

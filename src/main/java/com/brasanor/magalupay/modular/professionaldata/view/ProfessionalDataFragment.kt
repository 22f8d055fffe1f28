/*
 * Shows a professional-data selection screen: it turns user input into ProfessionalDataCommand
 * values on output and draws each view model the presenter emits. Check box selections, search
 * text, info-state events, the confirm button and the toolbar back button each push a command into
 * output. render switches the screen between loading, info, content and empty layouts.
 * onViewCreated subscribes to every stream first, then starts the interactor and presenter, and
 * emits Load last, so the state produced in reply finds render already listening.
 */
package com.brasanor.magalupay.modular.professionaldata.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.checkbox.CheckBoxGroupComponent
import com.brasanor.component.search.SearchComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import mz.base.BaseFragment
import com.brasanor.component.checkbox.CheckBoxGroup.Action as CheckBoxAction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import mz.injection.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.professionaldata.R
import mz.professionaldatacontract.ProfessionalDataCommand
import mz.professionaldatacontract.ProfessionalDataInteractor
import mz.professionaldatacontract.ProfessionalDataPresenter
import mz.professionaldatacontract.ProfessionalDataView
import mz.professionaldatacontract.ProfessionalDataViewModel
import mz.professionaldatamodel.ProfessionalDataContent
import mz.rx.RxProvider
import mz.subjects.ActionSubject
import mz.viewbinding.bind
import mz.views.hide
import mz.views.hideKeyboard
import mz.views.show

class ProfessionalDataFragment : BaseFragment(), HasAndroidInjector, ProfessionalDataView {

    /**
     * Every command this fragment sends goes through this subject, from click listeners and from
     * the mapped component streams.
     */
    override val output: ActionSubject<ProfessionalDataCommand> = ActionSubject.create()

    @Inject
    lateinit var interactor: ProfessionalDataInteractor

    @Inject
    lateinit var presenter: ProfessionalDataPresenter

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * These views are looked up by id in fragment_professional_data through bind, so they are only
     * used from onViewCreated onward.
     */
    private val toolbarContainer by bind<ConstraintLayout>(R.id.toolbar_container)
    private val checkBoxGroup by bind<CheckBoxGroupComponent>(R.id.professional_data_checkbox_group)
    private val loading by bind<MlLoadingComponent>(R.id.professional_data_loading)
    private val infoState by bind<InfoStateComponent>(R.id.professional_data_info_state)
    private val confirmButton by bind<PrimaryButtonComponent>(R.id.professional_data_confirm)
    private val search by bind<SearchComponent>(R.id.search)
    private val buttonBackground by bind<FrameLayout>(R.id.button_background)
    private val emptyLayout by bind<ScrollView>(R.id.empty_layout)

    /**
     * Asks rxProvider for a composite disposable on each call, and each subscription below is
     * added to the value returned by its own call.
     */
    private fun createDisposables(): CompositeDisposable = rxProvider.compositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_professional_data, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before later
        // lifecycle code reads them.
        AndroidInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Errors on any of these streams go to LogUtil.e through the error callback instead of
        // being thrown.
        createDisposables() += presenter.output.subscribe(::render, LogUtil::e)
        createDisposables() += checkBoxGroup.output.subscribe(::handleCheckBoxAction, LogUtil::e)
        // BackEvent becomes Back, and every other info-state event becomes Idle.
        createDisposables() += infoState.output.map(::mapInfoStateEvent).subscribe(output::onNext, LogUtil::e)
        // Each search text the component emits is wrapped in a SearchQuery command.
        createDisposables() += search.output.map { ProfessionalDataCommand.SearchQuery(it) }
                .subscribe(output::onNext, LogUtil::e)

        // The keyboard is hidden from the clicked view before Confirm is emitted.
        confirmButton.setOnClickListener {
            hideKeyboard(it)
            output.onNext(ProfessionalDataCommand.Confirm)
        }
        // The interactor and presenter start only after all subscriptions exist.
        interactor.start()
        presenter.start()
        output.onNext(ProfessionalDataCommand.Load)
    }

    override fun onDestroyView() {
        // Load is emitted once more while the interactor and presenter are still running, before
        // both are stopped.
        output.onNext(ProfessionalDataCommand.Load)
        interactor.stop()
        presenter.stop()
        createDisposables().clear()
        super.onDestroyView()
    }

    /**
     * Only Select is matched, and its id is forwarded unchanged as Selection; any other action
     * does nothing.
     */
    private fun handleCheckBoxAction(action: CheckBoxAction) {
        when(action) {
            is CheckBoxAction.Select -> action.id.run { output.onNext(ProfessionalDataCommand.Selection(this)) }
        }
    }

    /**
     * Sets up the shared toolbar layout: back emits Back, the title is set to this screen's string
     * and shown, and the logo is hidden.
     */
    private fun setupToolbar() {
        with(toolbarContainer) {
            findViewById<ImageButton>(R.id.btn_back).setOnClickListener { output.onNext(ProfessionalDataCommand.Back) }

            findViewById<TextView>(R.id.title).apply {
                text = getString(R.string.professional_data_toolbar_title)
                show()
            }

            findViewById<View>(R.id.img_logo).hide()
        }
    }

    /**
     * Sends each presenter state to one show method; Empty is an object, so it is matched by
     * equality instead of with is.
     */
    private fun render(viewModel: ProfessionalDataViewModel) {
        when (viewModel) {
            is ProfessionalDataViewModel.Loading -> showLoading(viewModel.model)
            is ProfessionalDataViewModel.Info -> showInfo(viewModel.model)
            is ProfessionalDataViewModel.Content -> showContent(viewModel.data)
            ProfessionalDataViewModel.Empty -> showEmpty()
        }
    }

    /**
     * Swaps only the check box group for the empty layout; loading, info state and the confirm
     * button keep their visibility.
     */
    private fun showEmpty() {
        checkBoxGroup.hide()
        emptyLayout.show()
    }

    private fun showContent(data: ProfessionalDataContent) {
        // The padding is taken from buttonBackground's current height; if it is 120 px tall the
        // list gets 120 px bottom padding, and before layout the height is 0.
        updateBottomPadding()

        // A null check box or search model leaves that view's earlier binding in place, while the
        // confirm button is always rebound.
        data.checkBoxGroup?.let {
            checkBoxGroup.bindModel(it)
        }

        data.search?.let {
            search.bind(it)
        }

        confirmButton.bind(data.confirmButton)

        infoState.hide()
        checkBoxGroup.show()
        confirmButton.show()
        emptyLayout.hide()
        loading.hide()
    }

    private fun updateBottomPadding() {
        checkBoxGroup.setBottomPadding(buttonBackground.height)
    }

    /**
     * The info state replaces the list, button and loading view, but emptyLayout keeps whatever
     * visibility it had.
     */
    private fun showInfo(model: InfoState.ComponentModel) {
        infoState.bind(model)
        infoState.show()
        checkBoxGroup.hide()
        confirmButton.hide()
        loading.hide()
    }

    /**
     * The model is bound before the loading view is shown, and every other content view is hidden.
     */
    private fun showLoading(model: LoadingModel) {
        loading.bindComponentModel(model)
        infoState.hide()
        checkBoxGroup.hide()
        confirmButton.hide()
        loading.show()
    }

    /**
     * PhoneValidationEvent is the info-state Command type imported under another name; non-back
     * events map to Idle, so every event yields a command.
     */
    private fun mapInfoStateEvent(command: PhoneValidationEvent): ProfessionalDataCommand =
            when(command) {
                is PhoneValidationEvent.BackEvent -> ProfessionalDataCommand.Back
                else -> ProfessionalDataCommand.Idle
            }
}

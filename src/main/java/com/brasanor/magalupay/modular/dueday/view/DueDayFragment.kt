/*
 * Screen for picking a card due day: the presenter's view models are drawn into a loading,
 * info-state or day-selection layout, and user input is turned into DueDayAction values pushed
 * onto output. Input from the info-state component, the day grid, the warning text, the confirm
 * button and the toolbar back button all goes through that one subject. onViewCreated subscribes
 * to everything before calling interactor.start and presenter.start, then emits Reset.
 * onDestroyView emits Reset again, stops both, and clears the subscriptions held in the shared
 * disposables.
 */
package com.brasanor.magalupay.modular.dueday.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.foundation.component.dayscalendar.daysgroup.DaysGroupComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseFragment
import mz.viewbinding.bind
import mz.contract.DueDayAction
import mz.contract.DueDayInteractor
import mz.contract.DueDayPresenter
import mz.contract.DueDayView
import mz.contract.DueDayViewModel
import mz.daysgroup.DaysGroupAction
import core.extensions.addTo
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.model.DueDaySelectionModel
import mz.rx.RxProvider
import mz.resources.ResourceIds
import mz.resources.ResourceLayouts
import mz.resources.ResourceStrings
import mz.views.hide
import mz.view.setVisibleIf
import mz.views.show

class DueDayFragment : BaseFragment(), DueDayView, dagger.android.HasAndroidInjector {

    @Inject
    lateinit var presenter: DueDayPresenter

    @Inject
    lateinit var interactor: DueDayInteractor

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private val toolbarContainer by bind<ConstraintLayout>(ResourceIds.toolbar_container)
    private val loading by bind<MlLoadingComponent>(ResourceIds.due_day_loading)
    private val infostate by bind<InfoStateComponent>(ResourceIds.due_day_info_state)
    private val daysGroup by bind<DaysGroupComponent>(ResourceIds.days_group_component)
    private val bestDayValue by bind<TextView>(ResourceIds.due_day_best_day_value)
    private val selectionGroup by bind<Group>(ResourceIds.group)
    private val confirmButton by bind<PrimaryButtonComponent>(ResourceIds.due_day_confirm)
    private val warningText by bind<TextView>(ResourceIds.due_day_best_day_warning)

    /**
     * Read through rxProvider on each access; both the subscriptions added in onViewCreated and
     * the clear in onDestroyView go through this getter.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable
        get() = rxProvider.disposables()

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that joins after Reset was
     * emitted receives Reset first.
     */
    private val outputSubject: io.reactivex.subjects.BehaviorSubject<DueDayAction> = io.reactivex.subjects.BehaviorSubject.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResourceLayouts.fragment_due_day, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before any lifecycle
        // code reads them.
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupBindings()

        // Errors from any of these streams are logged instead of crashing the screen.
        disposables.addTo(
            presenter.output
                .subscribe(::render, LogUtil::e)
        )
        // Only BackEvent becomes Back; every other info-state command is still emitted, as
        // Ignored.
        disposables.addTo(
            infostate.output
                .map { it.toDueDayAction() }
                .subscribe({ output.onNext(it) }, LogUtil::e)
        )
        disposables.addTo(
            daysGroup.output
                .map { it.toDaysGroupAction() }
                .subscribe({ output.onNext(it) }, LogUtil::e)
        )
        warningText.setOnClickListener(::onWarningClick)
        confirmButton.setOnClickListener(::onConfirmClick)

        // Subscriptions are already in place here, so anything the presenter emits once started
        // reaches render.
        interactor.start()
        presenter.start()
        output.onNext(DueDayAction.Reset)
    }

    /**
     * Carries the selected id through unchanged, so Select(5) becomes DaysSelected(5).
     */
    private fun DaysGroupAction.toDaysGroupAction() = when (this) {
        is DaysGroupAction.Select -> DueDayAction.DaysSelected(this.id)
    }

    private fun onWarningClick(view: View) {
        output.onNext(DueDayAction.WarningClick)
    }

    private fun onConfirmClick(view: View) {
        output.onNext(DueDayAction.ConfirmClick)
    }

    private fun PhoneValidationEvent.toDueDayAction() =
        if (this == PhoneValidationEvent.BackEvent) DueDayAction.Back else DueDayAction.Ignored

    /**
     * Empty leaves whatever was last drawn on screen.
     */
    private fun render(viewModel: DueDayViewModel) = when (viewModel) {
        is DueDayViewModel.Loading -> renderLoading(viewModel.model)
        is DueDayViewModel.Info -> renderInfoState(viewModel.model)
        is DueDayViewModel.Selection -> renderSelection(viewModel.model)
        DueDayViewModel.Empty -> Unit
    }

    /**
     * Each render method hides the other two states and sets the confirm button's visibility, so
     * only one state is visible at a time.
     */
    private fun renderLoading(model: LoadingModel) {
        infostate.hide()
        loading.show()
        confirmButton.hide()
        loading.bindComponentModel(model)
    }

    private fun renderInfoState(model: InfoState.ComponentModel) {
        loading.hide()
        infostate.show()
        confirmButton.hide()
        infostate.bind(model)
    }

    private fun renderSelection(model: DueDaySelectionModel) {
        infostate.hide()
        loading.hide()
        confirmButton.show()
        // The best-day group is shown only when bestDay is present; with bestDay null it is
        // hidden, and the text below is still set to null.
        selectionGroup.setVisibleIf {
            model.bestDay != null
        }
        // A null daysGroupModel keeps the grid's previous contents rather than clearing them.
        model.daysGroupModel?.let(daysGroup::bind)
        bestDayValue.text = model.bestDay
        confirmButton.updateEnabledState(model.confirmEnabled)
    }

    /**
     * Hides the shared toolbar's logo and shows the due-day title in its place; the back button
     * emits Back rather than navigating directly.
     */
    private fun setupToolbar() {
        toolbarContainer.findViewById<ImageButton>(ResourceIds.btn_back).setOnClickListener(::onBackClick)
        toolbarContainer.findViewById<TextView>(ResourceIds.title).apply {
            text = getString(ResourceStrings.due_day_toolbar_title)
            show()
        }
        toolbarContainer.findViewById<View>(ResourceIds.img_logo).hide()
    }

    private fun onBackClick(view: View) {
        output.onNext(DueDayAction.Back)
    }

    private fun setupBindings() {
    }

    override fun onDestroyView() {
        // Reset goes out before stop and clear, while subscribers are still attached to output.
        output.onNext(DueDayAction.Reset)
        interactor.stop()
        presenter.stop()
        // Clearing drops the subscriptions to the presenter, info-state and day grid, so no render
        // runs after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override val output: io.reactivex.subjects.BehaviorSubject<DueDayAction>
        get() = outputSubject
}

/*
 * Runs the due-day step of a modular flow. Reset shows the five fixed days with the value the flow
 * already holds preselected. Picking a day updates the best-day text, and Confirm sends the day
 * through ModularFlow. The interactor keeps the chosen day in selected, and re-emits the selection
 * whenever a send is refused or cut off by stop, so the screen never stays on loading.
 */
package mz.contract

import androidx.fragment.app.Fragment
import com.brasanor.component.model.ModuleAction
import com.brasanor.magalupay.modular.dueday.view.DueDayBottomSheetInfo
import com.google.gson.JsonObject
import common.bottomsheet.BaseBottomSheet
import common.bottomsheet.BottomSheetModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.day.DayModel
import mz.daysgroup.DaysGroupModel
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.model.DueDaySelectionModel
import mz.modularflow.ModularFlow
import mz.resources.R

sealed class DueDayAction {
    object Reset : DueDayAction()
    object Back : DueDayAction()
    object Ignored : DueDayAction()
    object WarningClick : DueDayAction()
    object ConfirmClick : DueDayAction()
    data class DaysSelected(val day: String) : DueDayAction()
}

sealed class DueDayViewModel {
    data class Loading(val model: LoadingModel) : DueDayViewModel()
    data class Info(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : DueDayViewModel()
    data class Selection(val model: DueDaySelectionModel) : DueDayViewModel()
    object Empty : DueDayViewModel()
}

interface DueDayView {
    val output: Observable<DueDayAction>
}

/** The card's due days, and the best day to buy for each: the bill closes [CLOSING_DAYS] days before it is due. */
object DueDays {
    /**
     * The fixed choices; the presenter builds one DayModel per entry, using the number as both
     * label and value.
     */
    val DAYS = listOf(5, 10, 15, 20, 25)
    const val CLOSING_DAYS = 10
    private const val MONTH_DAYS = 30

    /**
     * Steps back CLOSING_DAYS on a 30-day cycle, giving 1..30 rather than 0..29: due 25 gives
     * (25-10+29)%30+1 = 15; due 5 gives 24%30+1 = 25; due 10 gives 29+1 = 30.
     */
    fun bestDay(dueDay: Int): Int = (dueDay - CLOSING_DAYS + MONTH_DAYS - 1) % MONTH_DAYS + 1
}

class DueDayPresenter @Inject constructor(private val fragment: Fragment) {
    val output: BehaviorSubject<DueDayViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * With no day chosen the best-day text is null and the confirm flag is false; choosing 15
     * marks "15" selected and formats bestDay(15) = 5 into the text.
     */
    fun selection(selected: Int?) = output.onNext(
        DueDayViewModel.Selection(
            DueDaySelectionModel(
                DaysGroupModel(DueDays.DAYS.map { DayModel(it.toString(), it.toString()) }, DueDays.DAYS.size, selected?.toString()),
                selected?.let { fragment.getString(R.string.due_day_best_day, DueDays.bestDay(it)) },
                selected != null
            )
        )
    )

    fun loading() = output.onNext(DueDayViewModel.Loading(LoadingModel()))

    /**
     * The error state comes from ModularFlow, like the other modular steps.
     */
    fun error() = output.onNext(DueDayViewModel.Info(ModularFlow.errorState(fragment)))

    /** Why the best day to buy comes before the due day. */
    fun warning() = DueDayBottomSheetInfo().apply {
        // The description is formatted with CLOSING_DAYS, so the sheet states the same gap that
        // bestDay uses.
        arguments = BaseBottomSheet.arguments(
            BottomSheetModel(
                fragment.getString(R.string.due_day_warning_title),
                fragment.getString(R.string.due_day_warning_description, DueDays.CLOSING_DAYS),
                fragment.getString(R.string.due_day_warning_button),
                ModuleAction.NoneAction
            )
        )
    }.show(fragment.childFragmentManager, "due_day_info")
}

/** The customer picks the card's due day (the best day to buy shows); Confirm sends it and opens the next step. */
class DueDayInteractor @Inject constructor(
    private val view: DueDayView,
    private val presenter: DueDayPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()
    /**
     * Null until a day is known; ConfirmClick does nothing while it is null.
     */
    private var selected: Int? = null
    /**
     * Makes Reset load the flow's stored value only the first time, so a later Reset keeps the
     * customer's choice.
     */
    private var shown = false

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() {
        disposables.clear()
        // A send cancelled by clear() would leave the replayed state on loading; emitting the
        // selection instead lets the screen come back usable.
        if (presenter.output.value is DueDayViewModel.Loading) presenter.selection(selected)
    }

    private fun handle(action: DueDayAction) {
        when (action) {
            DueDayAction.Reset -> if (!shown) {
                shown = true
                // A stored value that is empty or not a number gives null, so nothing is
                // preselected.
                selected = flow.value(STEP).toIntOrNull()
                presenter.selection(selected)
            }
            is DueDayAction.DaysSelected -> {
                // A day that is not a number clears the selection and disables confirming.
                selected = action.day.toIntOrNull()
                presenter.selection(selected)
            }
            DueDayAction.WarningClick -> presenter.warning()
            DueDayAction.Back -> flow.back(fragment)
            // Re-emits the current selection so the view redraws it unchanged.
            DueDayAction.Ignored -> presenter.selection(selected)
            DueDayAction.ConfirmClick -> selected?.let { day ->
                presenter.loading()
                // Sends the day as text under STEP, for example {"due_day":"15"}; a refusal
                // restores the selection and an error shows the error state.
                disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty(STEP, day.toString()) },
                    onRefused = { presenter.selection(selected) },
                    onError = presenter::error))
            }
        }
    }

    companion object {
        const val STEP = "due_day"
    }
}

/*
 * Implements the income step of account opening as a view/presenter/interactor triple. The view's
 * commands reach the interactor, which keeps the picked range id and has the presenter rebuild the
 * checkbox list and confirm button from it. Confirm or Retry sends the pick through the
 * ModularFlow under the step name, showing loading meanwhile. A refusal restores the list and a
 * failure shows the flow's error state.
 */
package core.incomeinfo

import androidx.fragment.app.Fragment
import com.brasanor.component.checkbox.CheckBox
import com.brasanor.component.checkbox.CheckBoxGroupModel
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.ButtonModel
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R
import core.incomemodel.IncomeInfoModel

/** The account-opening step of the customer's monthly income (one of the ranges). */
class IncomeInfoContract {

    interface View {
        val output: Observable<Command>
    }

    /**
     * ViewLifecycle restores the saved pick; SelectionChanged carries the range id the user
     * checked.
     */
    sealed class Command {
        object ViewLifecycle : Command()
        object Back : Command()
        object Confirm : Command()
        object Retry : Command()
        data class SelectionChanged(val selection: String) : Command()
    }

    sealed class ViewModel {
        data class Loading(val model: LoadingModel) : ViewModel()
        data class Info(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : ViewModel()
        data class Content(val model: IncomeInfoModel) : ViewModel()
    }

    interface Presenter {
        val output: Observable<ViewModel>
        fun start()
        fun stop()
        fun content(selected: String?)
        fun loading()
        fun error()
    }

    interface Interactor {
        fun start()
        fun stop()
    }

    companion object {
        /**
         * Serves both as the flow's step name and as the property key of the JSON sent.
         */
        const val STEP = "income"

        /** The ranges, by the id the server keeps. */
        val RANGES = listOf(
            "up_to_1500" to R.string.income_up_to_1500,
            "1500_to_3000" to R.string.income_1500_to_3000,
            "3000_to_6000" to R.string.income_3000_to_6000,
            "over_6000" to R.string.income_over_6000
        )
    }
}

class IncomeInfoPresenter @Inject constructor(private val fragment: Fragment) : IncomeInfoContract.Presenter {

    override val output: BehaviorSubject<IncomeInfoContract.ViewModel> = BehaviorSubject.create()

    override fun start() = Unit

    override fun stop() = Unit

    /**
     * Rebuilds the whole list each time. Only the range whose id equals selected is checked, and
     * the button is enabled once anything is selected. For example, "1500_to_3000" checks the
     * second box and enables continue, while null checks none and disables it.
     */
    override fun content(selected: String?) = output.onNext(
        IncomeInfoContract.ViewModel.Content(
            IncomeInfoModel(
                CheckBoxGroupModel(
                    fragment.getString(R.string.income_title),
                    IncomeInfoContract.RANGES.map { (id, text) -> CheckBox.ComponentModel(id, fragment.getString(text), id == selected) }
                ),
                ButtonModel(fragment.getString(R.string.wallet_continue), selected != null)
            )
        )
    )

    override fun loading() = output.onNext(IncomeInfoContract.ViewModel.Loading(LoadingModel()))

    /**
     * The info state comes from the flow's shared error state for this fragment.
     */
    override fun error() = output.onNext(IncomeInfoContract.ViewModel.Info(ModularFlow.errorState(fragment)))
}

/** The customer picks a range (confirm stays off until then); Confirm sends it and opens the next step. */
class IncomeInfoInteractor @Inject constructor(
    private val view: IncomeInfoContract.View,
    private val presenter: IncomeInfoContract.Presenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) : IncomeInfoContract.Interactor {

    private val disposables = CompositeDisposable()
    /**
     * Range id of the current pick; null until one is made or restored.
     */
    private var selected: String? = null

    override fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    override fun stop() = disposables.clear()

    private fun handle(command: IncomeInfoContract.Command) {
        when (command) {
            // Reads the flow's saved value only while nothing is picked, so a view restart does
            // not overwrite a newer choice. An empty saved value counts as no pick.
            IncomeInfoContract.Command.ViewLifecycle -> if (selected == null) {
                selected = flow.value(IncomeInfoContract.STEP).takeIf { it.isNotEmpty() }
                presenter.content(selected)
            }
            is IncomeInfoContract.Command.SelectionChanged -> {
                selected = command.selection
                presenter.content(selected)
            }
            IncomeInfoContract.Command.Back -> flow.back(fragment)
            // Retry resends the same pick as Confirm; with nothing picked, both do nothing.
            IncomeInfoContract.Command.Confirm, IncomeInfoContract.Command.Retry -> selected?.let { income ->
                presenter.loading()
                // The pick goes as a JSON object whose one key is the step name, e.g. {"income":
                // "over_6000"}. onRefused brings the list back with the same pick; onError shows
                // the error state.
                disposables.add(flow.send(fragment, IncomeInfoContract.STEP, JsonObject().apply { addProperty(IncomeInfoContract.STEP, income) },
                    onRefused = { presenter.content(selected) },
                    onError = presenter::error))
            }
        }
    }
}

/*
 * Runs the nationality step of the modular flow. The view emits commands, and the interactor keeps
 * the chosen option and whether a refusal is showing. The presenter pushes content, loading or
 * info-state models into a BehaviorSubject that the view renders. The first Reset fills the choice
 * from earlier answers, and Proceed sends {"nationality": choice} through ModularFlow, which opens
 * the next step or reports a refusal or an error.
 */
package mz.nationality

import androidx.fragment.app.Fragment
import com.brasanor.component.checkbox.CheckBox
import com.brasanor.component.checkbox.CheckBoxGroupModel
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.ButtonModel
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.nationalitymodel.NationalityContentModel
import mz.resources.R

sealed class NationalityCommand {
    object Reset : NationalityCommand()
    object Back : NationalityCommand()
    object Proceed : NationalityCommand()
    data class Selected(val value: String) : NationalityCommand()
}

sealed class NationalityViewModel {
    data class Content(val value: NationalityContentModel) : NationalityViewModel()
    data class InfoState(val value: com.brasanor.components.infostate.InfoState.ComponentModel) : NationalityViewModel()
    data class Loading(val value: LoadingModel) : NationalityViewModel()
}

interface NationalityView {
    val output: Observable<NationalityCommand>
}

class NationalityPresenter @Inject constructor(private val fragment: Fragment) {
    /**
     * A BehaviorSubject, so a view that subscribes again gets the last model at once.
     */
    val output: BehaviorSubject<NationalityViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * An option is checked when its id equals selected, and continue is enabled only once one is
     * chosen: for example, "foreign" checks the second option.
     */
    fun content(selected: String?) = output.onNext(
        NationalityViewModel.Content(
            NationalityContentModel(
                CheckBoxGroupModel(
                    fragment.getString(R.string.nationality_title),
                    OPTIONS.map { (id, text) -> CheckBox.ComponentModel(id, fragment.getString(text), id == selected) }
                ),
                ButtonModel(fragment.getString(R.string.wallet_continue), selected != null)
            )
        )
    )

    fun loading() = output.onNext(NationalityViewModel.Loading(LoadingModel()))

    /**
     * Its button sends the retry event.
     */
    fun error() = output.onNext(NationalityViewModel.InfoState(ModularFlow.errorState(fragment)))

    fun refused(message: String) = output.onNext(
        NationalityViewModel.InfoState(
            walletInfoState(
                InfoType.Warning, fragment.getString(R.string.nationality_refused_title), message,
                fragment.getString(R.string.back_to_step), EventType.CONTINUE.value
            )
        )
    )

    companion object {
        // The ids sent to the server, each paired with its label; list order is display order.
        val OPTIONS = listOf("brazilian" to R.string.nationality_brazilian, "foreign" to R.string.nationality_foreign)
    }
}

/**
 * The customer picks a nationality; Proceed sends it and opens the next step. When the server does not take it, its
 * message shows, and the info state's button goes back to the options.
 */
class NationalityInteractor @Inject constructor(
    private val view: NationalityView,
    private val presenter: NationalityPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()
    /**
     * The id of the option picked, or null before any pick.
     */
    private var selected: String? = null
    /**
     * True while the refusal message shows; the next Proceed returns to the options instead of
     * sending.
     */
    private var refused = false
    /**
     * Makes Reset fill the content only the first time, so a later Reset keeps the customer's
     * pick.
     */
    private var shown = false

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() {
        // Clearing also cancels a send still in flight; if that leaves the spinner showing, the
        // options come back so that a return to the step is not stuck loading.
        disposables.clear()
        if (presenter.output.value is NationalityViewModel.Loading) presenter.content(selected)
    }

    private fun handle(command: NationalityCommand) {
        when (command) {
            NationalityCommand.Reset -> if (!shown) {
                shown = true
                // An empty earlier answer counts as none, which leaves continue disabled.
                selected = flow.value(STEP).takeIf { it.isNotEmpty() }
                presenter.content(selected)
            }
            is NationalityCommand.Selected -> {
                selected = command.value
                presenter.content(selected)
            }
            NationalityCommand.Back -> flow.back(fragment)
            NationalityCommand.Proceed -> when {
                refused -> {
                    refused = false
                    presenter.content(selected)
                }
                // With nothing chosen, Proceed does nothing.
                selected != null -> {
                    presenter.loading()
                    // The send's disposable joins the set so that stop can cancel it.
                    disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty(STEP, selected) },
                        onRefused = { message -> refused = true; presenter.refused(message) },
                        onError = presenter::error))
                }
            }
        }
    }

    companion object {
        const val STEP = "nationality"
    }
}

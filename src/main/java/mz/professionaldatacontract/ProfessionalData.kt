/*
 * Runs the profession step of a modular flow. The view emits commands, and the interactor keeps
 * the query, the selection and whether the list was shown, then asks the presenter to publish a
 * view model for each change. The presenter filters the resource list of professions and emits
 * Content, Empty, Loading or an error Info on a BehaviorSubject, so the view gets the latest one
 * on subscribe. Confirm sends the chosen profession to the flow under the step key: a refusal
 * re-shows the list and an error shows the error state. Commands are handled only between start
 * and stop.
 */
package mz.professionaldatacontract

import androidx.fragment.app.Fragment
import com.brasanor.component.checkbox.CheckBox
import com.brasanor.component.checkbox.CheckBoxGroupModel
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.text.Normalizer
import java.util.Locale
import javax.inject.Inject
import mz.component.ButtonModel
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.professionaldatamodel.ProfessionalDataContent
import mz.resources.R
import mz.search.SearchModel

sealed class ProfessionalDataCommand {
    object Load : ProfessionalDataCommand()
    object Back : ProfessionalDataCommand()
    object Confirm : ProfessionalDataCommand()
    object Idle : ProfessionalDataCommand()
    data class SearchQuery(val query: String) : ProfessionalDataCommand()
    data class Selection(val value: String) : ProfessionalDataCommand()
}

/**
 * What the screen draws. Empty stands for a search that matched nothing.
 */
sealed class ProfessionalDataViewModel {
    data class Loading(val model: LoadingModel) : ProfessionalDataViewModel()
    data class Info(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : ProfessionalDataViewModel()
    data class Content(val data: ProfessionalDataContent) : ProfessionalDataViewModel()
    object Empty : ProfessionalDataViewModel()
}

interface ProfessionalDataView {
    val output: Observable<ProfessionalDataCommand>
}

class ProfessionalDataPresenter @Inject constructor(private val fragment: Fragment) {
    /**
     * Replays the last view model to each new subscriber. The interactor's stop reads the current
     * value to undo a pending Loading.
     */
    val output: BehaviorSubject<ProfessionalDataViewModel> = BehaviorSubject.create()

    /**
     * Loaded on first use, so the fragment must be attached to resources by then.
     */
    private val professions by lazy { fragment.resources.getStringArray(R.array.professions).toList() }

    fun start() = Unit

    fun stop() = Unit

    /** The professions whose name holds the query (case and accents aside); none shows the empty state. */
    fun content(query: String, selected: String?) {
        // Both sides are normalized, so the query "medico" matches "Médico". An empty query keeps
        // every profession, because every string contains "".
        val matches = professions.filter { normalize(it).contains(normalize(query)) }
        if (matches.isEmpty()) return output.onNext(ProfessionalDataViewModel.Empty)
        // Each checkbox uses the profession as both id and label, and is checked only when it
        // equals selected. The button flag is true whenever any profession is selected, even one
        // the current query hides.
        output.onNext(
            ProfessionalDataViewModel.Content(
                ProfessionalDataContent(
                    CheckBoxGroupModel(fragment.getString(R.string.professional_title), matches.map { CheckBox.ComponentModel(it, it, it == selected) }),
                    SearchModel(fragment.getString(R.string.professional_search)),
                    ButtonModel(fragment.getString(R.string.wallet_continue), selected != null)
                )
            )
        )
    }

    fun loading() = output.onNext(ProfessionalDataViewModel.Loading(LoadingModel()))

    fun error() = output.onNext(ProfessionalDataViewModel.Info(ModularFlow.errorState(fragment)))

    /**
     * Splits accented letters into base letter plus mark (NFD), strips the marks, lowercases in
     * the root locale and trims, so " Técnico " becomes "tecnico".
     */
    private fun normalize(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase(Locale.ROOT).trim()
}

/** The customer searches and picks a profession; Confirm sends it and opens the next step. */
class ProfessionalDataInteractor @Inject constructor(
    private val view: ProfessionalDataView,
    private val presenter: ProfessionalDataPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()
    /**
     * The last search text. While it is empty, every profession is listed.
     */
    private var query = ""
    /**
     * Seeded from the flow's saved value on the first Load, then replaced by each Selection.
     */
    private var selected: String? = null
    /**
     * Guards Load so the saved value is read only once, even if the view sends Load again.
     */
    private var shown = false

    fun start() {
        // An error from the view stream is only logged, and it ends this subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() {
        disposables.clear()
        // clear also cancels a pending send, whose callbacks would otherwise have replaced
        // Loading. So the list is re-shown here instead.
        if (presenter.output.value is ProfessionalDataViewModel.Loading) presenter.content(query, selected)
    }

    private fun handle(command: ProfessionalDataCommand) {
        when (command) {
            ProfessionalDataCommand.Load -> if (!shown) {
                shown = true
                // An empty saved value counts as no selection.
                selected = flow.value(STEP).takeIf { it.isNotEmpty() }
                presenter.content(query, selected)
            }
            is ProfessionalDataCommand.SearchQuery -> {
                query = command.query
                presenter.content(query, selected)
            }
            is ProfessionalDataCommand.Selection -> {
                selected = command.value
                presenter.content(query, selected)
            }
            ProfessionalDataCommand.Back -> flow.back(fragment)
            // Re-renders the current query and selection unchanged.
            ProfessionalDataCommand.Idle -> presenter.content(query, selected)
            // Does nothing while no profession is selected.
            ProfessionalDataCommand.Confirm -> selected?.let { profession ->
                presenter.loading()
                // Sends a one-property JSON object keyed by the step, such as
                // {"professional_data": "Médico"}. A refusal re-shows the list with the choice
                // kept.
                disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty(STEP, profession) },
                    onRefused = { presenter.content(query, selected) },
                    onError = presenter::error))
            }
        }
    }

    companion object {
        /**
         * Used both to read the saved value and as the property name sent on Confirm.
         */
        const val STEP = "professional_data"
    }
}

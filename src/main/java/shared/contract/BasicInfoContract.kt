/*
 * Defines the commands, view states and roles of one account-opening step, along with the
 * presenter and interactor that run it. The view emits commands, and BasicInfoInteractor keeps the
 * typed values. The interactor asks BasicInfoPresenter for a new form model on each change, runs
 * check on Submit and sends the answers through ModularFlow. The presenter turns values and error
 * texts into view models on a BehaviorSubject. Commands are handled only after start, and stop
 * drops the subscription and any send still running.
 */
package shared.contract

import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R
import shared.form.FormModel
import shared.input.InputTextModel
import shared.input.InputTextType

/** The account-opening step of the customer's name, birth date and mother's name. */
class BasicInfoContract {

    /**
     * Each name, lowercased, is also the key for stored flow values and for the answers sent, so
     * BIRTH_DATE becomes birth_date.
     */
    enum class Field { FIRST_NAME, LAST_NAME, BIRTH_DATE, MOTHER_NAME }

    sealed class Command {
        object ViewLifecycle : Command()
        object Back : Command()
        object Submit : Command()
        data class FieldChanged(val value: String, val field: Field) : Command()
    }

    sealed class ViewModel {
        data class Info(val componentModel: InfoState.ComponentModel) : ViewModel()
        data class Loading(val loadingModel: LoadingModel) : ViewModel()
        data class Form(val formModel: FormModel) : ViewModel()
    }

    interface View {
        val output: Observable<Command>
    }

    interface Presenter {
        val output: Observable<ViewModel>
        fun start()
        fun stop()
        fun form(values: Map<Field, String>, errors: Map<Field, String>, refill: Boolean)
        fun loading()
        fun error()
    }

    interface Interactor {
        fun start()
        fun stop()
    }

    companion object {
        const val STEP = "basic_info"
        const val MIN_AGE = 18

        /** The field's error (empty when it holds): names must be filled, the birth date a real date of an adult. */
        fun check(field: Field, value: String, today: Calendar = Calendar.getInstance()): Int? = when (field) {
            Field.BIRTH_DATE -> birthDateError(value, today)
            else -> if (value.isBlank()) R.string.basic_info_required else null
        }

        /** The birth date field hands on its digits (ddMMyyyy). */
        private fun birthDateError(value: String, today: Calendar): Int? {
            val digits = value.filter(Char::isDigit)
            // Non-lenient, so an impossible day such as 31 February is rejected instead of rolling
            // over into March.
            val format = SimpleDateFormat("ddMMyyyy", Locale.ROOT).apply { isLenient = false }
            // parse reads from the start and may stop before the end, so only the length check
            // ensures exactly 8 digits were typed; a parse failure gives the same invalid-date
            // error.
            val date = runCatching { format.parse(digits) }.getOrNull()
                ?.takeIf { digits.length == 8 } ?: return R.string.basic_info_invalid_date
            // Cloned so that the caller's Calendar isn't moved back; adult is the latest birth
            // date allowed.
            val adult = (today.clone() as Calendar).apply { add(Calendar.YEAR, -MIN_AGE) }
            // A birth date exactly 18 years before today isn't after that limit, so it passes; one
            // a day later is underage.
            return if (date.after(adult.time)) R.string.basic_info_underage else null
        }
    }
}

class BasicInfoPresenter @Inject constructor(private val fragment: Fragment) : BasicInfoContract.Presenter {

    /**
     * Keeps the last form or state, so a view that subscribes later still gets it.
     */
    override val output: BehaviorSubject<BasicInfoContract.ViewModel> = BehaviorSubject.create()

    override fun start() = Unit

    override fun stop() = Unit

    /**
     * Values and errors missing from the maps show as empty, and the same refill goes with every
     * field.
     */
    override fun form(values: Map<BasicInfoContract.Field, String>, errors: Map<BasicInfoContract.Field, String>, refill: Boolean) {
        fun model(field: BasicInfoContract.Field, hint: Int, type: InputTextType = InputTextType.UNKNOWN) =
            InputTextModel(values[field].orEmpty(), fragment.getString(hint), type = type, errorMessage = errors[field].orEmpty())
        // The last argument is true only when all four values are non-blank, without applying the
        // rules of check.
        output.onNext(
            BasicInfoContract.ViewModel.Form(
                FormModel(
                    model(BasicInfoContract.Field.FIRST_NAME, R.string.basic_info_first_name), refill,
                    model(BasicInfoContract.Field.LAST_NAME, R.string.basic_info_last_name), refill,
                    model(BasicInfoContract.Field.BIRTH_DATE, R.string.basic_info_birth_date, InputTextType.DATE), refill,
                    model(BasicInfoContract.Field.MOTHER_NAME, R.string.basic_info_mother_name), refill,
                    BasicInfoContract.Field.values().all { !values[it].isNullOrBlank() }
                )
            )
        )
    }

    override fun loading() = output.onNext(BasicInfoContract.ViewModel.Loading(LoadingModel()))

    override fun error() = output.onNext(BasicInfoContract.ViewModel.Info(ModularFlow.errorState(fragment)))
}

/**
 * Shows the form with what the server knows; each typed value is kept; Submit checks the fields (each error shows
 * under its field) and sends them, opening the next step; Back goes to the step before.
 */
class BasicInfoInteractor @Inject constructor(
    private val view: BasicInfoContract.View,
    private val presenter: BasicInfoContract.Presenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) : BasicInfoContract.Interactor {

    private val disposables = CompositeDisposable()
    /**
     * The typed values by field, kept across form rebuilds; LinkedHashMap keeps the order in which
     * fields were first added, which is also the order of the answers sent.
     */
    private val values = LinkedHashMap<BasicInfoContract.Field, String>()
    /**
     * Lets only the first ViewLifecycle load the stored values, so later ones don't overwrite what
     * was typed.
     */
    private var shown = false

    override fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    override fun stop() = disposables.clear()

    private fun handle(command: BasicInfoContract.Command) {
        when (command) {
            BasicInfoContract.Command.ViewLifecycle -> if (!shown) {
                shown = true
                BasicInfoContract.Field.values().forEach { values[it] = flow.value(key(it)) }
                // refill is true here so the fields get their text; after a change it is false, so
                // the field being typed in isn't reset.
                presenter.form(values, emptyMap(), true)
            }
            is BasicInfoContract.Command.FieldChanged -> {
                values[command.field] = command.value
                // Any change clears the errors; they show again only on the next Submit.
                presenter.form(values, emptyMap(), false)
            }
            BasicInfoContract.Command.Back -> flow.back(fragment)
            BasicInfoContract.Command.Submit -> submit()
        }
    }

    private fun submit() {
        // Every field is checked, so all errors show together, each resource id turned into its
        // text.
        val errors = BasicInfoContract.Field.values()
            .mapNotNull { field -> BasicInfoContract.check(field, values[field].orEmpty())?.let { field to fragment.getString(it) } }
            .toMap()
        if (errors.isNotEmpty()) {
            presenter.form(values, errors, true)
            return
        }
        presenter.loading()
        // Values are trimmed only in the answers; the kept values stay as typed.
        val answers = JsonObject().apply { values.forEach { (field, value) -> addProperty(key(field), value.trim()) } }
        // A refusal keeps the form and shows the server's message under the first name field; any
        // other failure shows the error state.
        disposables.add(flow.send(fragment, BasicInfoContract.STEP, answers,
            onRefused = { message -> presenter.form(values, mapOf(BasicInfoContract.Field.FIRST_NAME to message), true) },
            onError = presenter::error))
    }

    private fun key(field: BasicInfoContract.Field) = field.name.lowercase(Locale.ROOT)
}

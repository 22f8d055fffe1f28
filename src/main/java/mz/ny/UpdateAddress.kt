/*
 * Drives the address step of a modular flow with a view, a presenter and an interactor. The Screen
 * emits Commands, the Interactor keeps the AddressModel and decides, and the Presenter turns each
 * decision into a ViewState on a BehaviorSubject. A full eight-digit zip code is looked up through
 * WalletOps, and the address found replaces the form. Later edits rebuild the model but keep the
 * zip code from the lookup. Submitting checks completeness and then sends the answers to the flow
 * under STEP.
 */
package mz.ny

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.ButtonModel
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.m9.FormField
import mz.modularflow.ModularFlow
import mz.resources.R
import mz.ry.AddressModel
import mz.walletops.WalletOps
import mz.walletops.WalletOpsException
import shared.input.InputTextModel
import shared.input.InputTextType

/** The address form: the zip code first, then the address it finds, to complete. */
interface Screen {
    /**
     * The interactor subscribes to these commands on start and drops the subscription on stop.
     */
    val output: Observable<Command>
}

/**
 * Lifecycle asks for the first drawing; Submit and Phone both send the form.
 */
sealed class Command {
    object Lifecycle : Command()
    object Back : Command()
    object Phone : Command()
    object ZipCodeHelp : Command()
    object Submit : Command()
    data class ZipCodeChanged(val model: AddressModel, val zipcode: String) : Command()
    data class FieldChanged(val model: AddressModel) : Command()
}

/**
 * ShowLoading covers sending the form, and ShowZipCodeLoading covers only the lookup.
 */
sealed class ViewState {
    data class ShowInfoState(val infoState: InfoState.ComponentModel) : ViewState()
    data class ShowLoading(val loading: LoadingModel) : ViewState()
    data class ShowZipCodeLoading(val loading: LoadingModel) : ViewState()
    data class ShowZipCodeField(val field: FormField) : ViewState()
    /**
     * forceUpdate is true after a lookup, a refused send or a stop during sending, and false while
     * the customer types.
     */
    data class ShowForm(
        val zipcode: InputTextModel,
        val address: InputTextModel,
        val number: InputTextModel,
        val noNumber: Boolean,
        val additionalInfo: InputTextModel,
        val district: InputTextModel,
        val state: String,
        val city: InputTextModel,
        val actionEnabled: ButtonModel,
        val forceUpdate: Boolean
    ) : ViewState()
}

/** Where the address form leads: back, or the post office's zip code search. */
class Router @Inject constructor(private val fragment: Fragment, private val flow: ModularFlow) {
    fun back() = flow.back(fragment)

    /**
     * Opens the search outside the flow, in whichever app handles the web link.
     */
    fun zipCodeHelp() = fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ZIPCODE_SEARCH)))

    companion object {
        const val ZIPCODE_SEARCH = "https://buscacepinternet.correios.com.br/"
    }
}

/**
 * Each method pushes one ViewState; the BehaviorSubject keeps the latest, so a view that
 * subscribes again redraws it.
 */
class Presenter @Inject constructor(private val fragment: Fragment) {
    val output: BehaviorSubject<ViewState> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * An empty error means none. A failed lookup passes its message here with an empty zip code,
     * which clears the field.
     */
    fun zipCodeField(zipcode: String, error: String = "") =
        output.onNext(ViewState.ShowZipCodeField(FormField(zipcode, fragment.getString(R.string.wallet_address_zipcode), error)))

    fun zipCodeLoading() = output.onNext(ViewState.ShowZipCodeLoading(LoadingModel()))

    fun loading() = output.onNext(ViewState.ShowLoading(LoadingModel()))

    fun error() = output.onNext(ViewState.ShowInfoState(ModularFlow.errorState(fragment)))

    /**
     * The number field is disabled when the address has no number, and numberError is set only by
     * a rejected submit. The button is enabled when isComplete passes.
     */
    fun form(model: AddressModel, forceUpdate: Boolean, numberError: String = "") {
        fun field(text: String, hint: Int, error: String = "") = InputTextModel(text, fragment.getString(hint), errorMessage = error)
        output.onNext(
            ViewState.ShowForm(
                InputTextModel(model.zipcode, fragment.getString(R.string.wallet_address_zipcode), type = InputTextType.ZIPCODE),
                field(model.address, R.string.wallet_address_street),
                field(model.number, R.string.wallet_address_number, numberError).copy(enabled = !model.noNumber),
                model.noNumber,
                field(model.additionalInfo, R.string.address_additional_info),
                field(model.district, R.string.address_district),
                model.state,
                field(model.city, R.string.wallet_address_city),
                ButtonModel(fragment.getString(R.string.wallet_continue), Interactor.isComplete(model)),
                forceUpdate
            )
        )
    }
}

/**
 * A full zip code is looked up (an unknown one says so under the field) and the address it finds fills the form; the
 * customer completes it (a number, or "no number") and it is sent as the step's answer.
 */
class Interactor @Inject constructor(
    private val view: Screen,
    private val presenter: Presenter,
    private val router: Router,
    private val fragment: Fragment,
    private val flow: ModularFlow,
    private val service: WalletOps
) {
    private val disposables = CompositeDisposable()
    /**
     * Starts empty. A lookup replaces it whole, and a field change keeps only its zip code.
     */
    private var model = AddressModel("", "", "", false, "", "", "", "")
    /**
     * Once set, it stays true for the interactor's lifetime, so later Lifecycle commands leave the
     * screen as it is.
     */
    private var shown = false

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() {
        disposables.clear()
        // The clear above has just disposed the send. If its loading is still showing, the form is
        // drawn again so the screen does not come back to a spinner.
        if (presenter.output.value is ViewState.ShowLoading) presenter.form(model, true)
    }

    private fun handle(command: Command) {
        when (command) {
            Command.Lifecycle -> if (!shown) {
                shown = true
                presenter.zipCodeField("")
            }
            Command.Back -> router.back()
            Command.ZipCodeHelp -> router.zipCodeHelp()
            is Command.ZipCodeChanged -> lookUp(command.zipcode.filter(Char::isDigit))
            is Command.FieldChanged -> {
                // Only a lookup may change the zip code. Ticking "no number" also drops any number
                // typed: number 12 with noNumber true becomes "".
                model = command.model.copy(zipcode = model.zipcode, number = if (command.model.noNumber) "" else command.model.number)
                presenter.form(model, false)
            }
            Command.Submit, Command.Phone -> submit()
        }
    }

    /**
     * Receives digits only, so 01310-100 arrives as 01310100.
     */
    private fun lookUp(zipcode: String) {
        // Partial codes and the code already looked up do nothing. Seven digits, or the same eight
        // typed again, start no request.
        if (zipcode.length != ZIPCODE_LENGTH || zipcode == model.zipcode) return
        presenter.zipCodeLoading()
        disposables.add(service.zipcode(zipcode).subscribe({ found ->
            model = AddressModel(zipcode, found.address, "", false, "", found.district, found.state, found.city)
            // forceUpdate overwrites the fields with the address found; number, "no number" and
            // additional info start empty again.
            presenter.form(model, true)
        }, { error ->
            LogUtil.e(error)
            // Only a WalletOpsException with code 404 shows its own message; any other failure
            // shows the generic error. model.zipcode is left as it was, so the same code can be
            // looked up again.
            presenter.zipCodeField("", (error as? WalletOpsException)?.takeIf { it.code == 404 }?.message
                ?: fragment.getString(R.string.modular_error))
        }))
    }

    private fun submit() {
        // An incomplete form is redrawn with the number-required message, whichever field is
        // missing.
        if (!isComplete(model)) return presenter.form(model, false, fragment.getString(R.string.address_number_required))
        presenter.loading()
        // An address with no number sends S/N in place of the number.
        val answers = JsonObject().apply {
            addProperty("zipcode", model.zipcode)
            addProperty("address", model.address)
            addProperty("number", if (model.noNumber) "S/N" else model.number)
            addProperty("additional_info", model.additionalInfo)
            addProperty("district", model.district)
            addProperty("city", model.city)
            addProperty("state", model.state)
        }
        // A refusal redraws the form over the loading, and a failure shows the flow's error state.
        // Because the send is kept in disposables, stop cancels it.
        disposables.add(flow.send(fragment, STEP, answers, onRefused = { presenter.form(model, true) }, onError = presenter::error))
    }

    companion object {
        const val STEP = "address"
        /**
         * Digits of a zip code without its dash.
         */
        private const val ZIPCODE_LENGTH = 8

        /** An address can be sent with its street, district, city and state, and a number unless it has none. */
        fun isComplete(model: AddressModel) =
            listOf(model.address, model.district, model.city, model.state).all(String::isNotBlank) &&
                (model.noNumber || model.number.isNotBlank())
    }
}

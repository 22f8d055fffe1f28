/*
 * Runs the CPF step of a modular flow. Reset shows the CPF the flow holds, and typed changes are
 * kept in document. Confirm or Submit first checks the check digits locally. It shows the inline
 * warning when they fail, otherwise it shows loading and sends the digits through ModularFlow. A
 * refusal shows the server's message, and a failure shows the flow's error state. "Not my CPF"
 * shows an explaining state whose two buttons leave the flow or return to the input.
 */
package mz.cpfvalidator

import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R

sealed class CpfValidatorCommand {
    object Reset : CpfValidatorCommand()
    object Back : CpfValidatorCommand()
    object BackEvent : CpfValidatorCommand()
    object NotMyCpf : CpfValidatorCommand()
    object NotMyDocument : CpfValidatorCommand()
    object CloseEvent : CpfValidatorCommand()
    data class InputChanged(val value: String) : CpfValidatorCommand()
    data class Confirm(val value: String) : CpfValidatorCommand()
    data class Submit(val value: String) : CpfValidatorCommand()
}

/** The CPF step's input: the document shown, and its buttons' texts. */
data class InputModel(val document: String, val confirmText: String, val notMyCpfText: String)

sealed class CpfValidatorViewModel {
    data class Loading(val model: LoadingModel) : CpfValidatorViewModel()
    data class Info(val model: InfoState.ComponentModel) : CpfValidatorViewModel()
    data class Input(val model: InputModel, val showInvalidInputWarning: Boolean) : CpfValidatorViewModel()
    data class Failure(val model: InfoState.ComponentModel) : CpfValidatorViewModel()
}

interface CpfValidatorView {
    val output: Observable<CpfValidatorCommand>
}

/** A CPF: eleven digits, not all the same, whose two last ones are the check digits of the ones before. */
object Cpf {
    fun isValid(text: String): Boolean {
        // Every non-digit is dropped first, so "123.456.789-09" and "12345678909" give the same
        // eleven digits.
        val digits = text.filter(Char::isDigit).map { it - '0' }
        // Rejects any length but eleven, and repeated sequences such as eleven 1s, even though
        // their check digits would hold.
        if (digits.size != 11 || digits.distinct().size == 1) return false
        // The second check digit is computed over ten digits, which include the first check digit.
        return checkDigit(digits.take(9)) == digits[9] && checkDigit(digits.take(10)) == digits[10]
    }

    private fun checkDigit(digits: List<Int>): Int {
        // Weights fall from size+1 to 2: nine digits are weighted 10..2, ten digits 11..2.
        val sum = digits.mapIndexed { i, d -> d * (digits.size + 1 - i) }.sum()
        val rest = sum % 11
        // A remainder of 0 or 1 gives 0: a sum of 100 leaves 1, so 0; a sum of 105 leaves 6, so
        // 11-6 = 5.
        return if (rest < 2) 0 else 11 - rest
    }
}

class CpfValidatorPresenter @Inject constructor(private val fragment: Fragment) {
    val output: BehaviorSubject<CpfValidatorViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * invalid = true makes the view show the invalid-input warning under the same document.
     */
    fun input(document: String, invalid: Boolean) = output.onNext(
        CpfValidatorViewModel.Input(
            InputModel(document, fragment.getString(R.string.cpf_confirm), fragment.getString(R.string.cpf_not_mine)),
            invalid
        )
    )

    fun loading() = output.onNext(CpfValidatorViewModel.Loading(LoadingModel()))

    fun error() = output.onNext(CpfValidatorViewModel.Failure(ModularFlow.errorState(fragment)))

    /**
     * Shows the server's refusal text; its button returns to the step with CONTINUE.
     */
    fun refused(message: String) = output.onNext(
        CpfValidatorViewModel.Failure(
            walletInfoState(InfoType.Warning, fragment.getString(R.string.cpf_refused_title), message,
                fragment.getString(R.string.back_to_step), EventType.CONTINUE.value)
        )
    )

    /**
     * The primary button emits NOT_MY_DOCUMENT, which leaves the flow; the secondary text returns
     * to the input.
     */
    fun notMine() = output.onNext(
        CpfValidatorViewModel.Info(
            walletInfoState(
                InfoType.Warning, fragment.getString(R.string.cpf_not_mine_title), fragment.getString(R.string.cpf_not_mine_description),
                fragment.getString(R.string.cpf_not_mine_leave), EventType.NOT_MY_DOCUMENT.value,
                fragment.getString(R.string.back_to_step)
            )
        )
    )
}

/**
 * Shows the CPF the account is opened for; a CPF whose check digits don't hold shows the warning and stays; a valid
 * one is sent (the server refuses one that is not the customer's) and the next step opens. "Not my CPF" explains, and
 * leaves the flow or goes back to the input.
 */
class CpfValidatorInteractor @Inject constructor(
    private val view: CpfValidatorView,
    private val presenter: CpfValidatorPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()
    /**
     * The latest text known for the input, from the flow, typing or a confirm; it is redrawn
     * whenever the input returns.
     */
    private var document = ""
    private var shown = false

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() {
        disposables.clear()
        // A send cancelled by clear() would leave loading replayed; the input comes back instead,
        // without the warning.
        if (presenter.output.value is CpfValidatorViewModel.Loading) presenter.input(document, false)
    }

    private fun handle(command: CpfValidatorCommand) {
        when (command) {
            CpfValidatorCommand.Reset -> if (!shown) {
                shown = true
                // Read only on the first Reset, so returning to the screen keeps what was typed.
                document = flow.value(STEP)
                presenter.input(document, false)
            }
            is CpfValidatorCommand.InputChanged -> document = command.value
            is CpfValidatorCommand.Confirm -> confirm(command.value)
            is CpfValidatorCommand.Submit -> confirm(command.value)
            CpfValidatorCommand.NotMyCpf -> presenter.notMine()
            // This is the event of notMine's primary button.
            CpfValidatorCommand.NotMyDocument -> flow.go(fragment, null)
            // Closing the explaining state returns to the input with the stored document.
            CpfValidatorCommand.CloseEvent -> presenter.input(document, false)
            CpfValidatorCommand.Back, CpfValidatorCommand.BackEvent -> flow.back(fragment)
        }
    }

    private fun confirm(value: String) {
        // An empty value keeps the stored document: Confirm("") after typing "123.456.789-09"
        // checks the typed text.
        document = value.ifEmpty { document }
        // An invalid CPF stops here with the warning, and nothing is sent.
        if (!Cpf.isValid(document)) return presenter.input(document, true)
        presenter.loading()
        // Only digits are sent: "123.456.789-09" goes as "12345678909" under STEP.
        disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty(STEP, document.filter(Char::isDigit)) },
            onRefused = presenter::refused,
            onError = presenter::error))
    }

    companion object {
        const val STEP = "cpf"
    }
}

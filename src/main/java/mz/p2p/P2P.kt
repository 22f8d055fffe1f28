/*
 * Runs a transfer to a phone number as a presenter and interactor pair. The screen's commands flow
 * into Interactor.handle, which calls P2PService and then either routes to the next step fragment
 * or pushes a loading or info-state ViewModel through Presenter. Interactor keeps the looked-up
 * recipient and the parsed cents between steps, so a value must be entered before confirming.
 * state mirrors loading and the last error. start must be called before any commands arrive, and
 * stop drops both the command subscription and any call in flight.
 */
package mz.p2p

import android.content.ContentResolver
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.brasanor.components.infostate.InfoState
import com.brasanor.magalupay.p2p.payment.contract.P2PConfirmation
import com.brasanor.magalupay.p2p.payment.contract.P2POrchestrator
import com.brasanor.magalupay.p2p.payment.contract.P2PSendMoney
import com.brasanor.magalupay.p2p.payment.contract.P2PSuccess
import com.brasanor.magalupay.p2p.payment.view.P2PConfirmationFragment
import com.brasanor.magalupay.p2p.payment.view.P2PSendMoneyFragment
import com.brasanor.magalupay.p2p.payment.view.P2PSuccessFragment
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.text.NumberFormat
import java.util.Locale
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.router.Router
import mz.walletops.WalletOpsException

/**
 * What the P2P screen and its steps report: the screen opened, back, the info state's buttons, a picture picked;
 * the value typed (SendMoney), the transfer confirmed (Confirm), the receipt's button (Done).
 */
sealed class Command {
    object InitCommand : Command()
    object BackCommand : Command()
    object CloseCommand : Command()
    object SetNewPhoneCommand : Command()
    object IgnoreCommand : Command()
    data class PickImageCommand(val contentResolver: ContentResolver, val uri: Uri) : Command()
    data class SendMoneyCommand(val input: String) : Command()
    object ConfirmCommand : Command()
    object DoneCommand : Command()
}

/** The screen over its steps: loading, or an info state (neither: the current step). */
data class ViewModel(val loadingModel: LoadingModel? = null, val infoStateModel: InfoState.ComponentModel? = null)

/**
 * The source of commands; Interactor.start subscribes to it.
 */
interface ScreenView {
    val output: Observable<Command>
}

class Presenter {
    /**
     * A BehaviorSubject, so a view that subscribes late still gets the latest ViewModel.
     */
    val output: BehaviorSubject<ViewModel> = BehaviorSubject.create()

    /**
     * loading true sends a fresh LoadingModel. An info state can ride along, as it does with
     * loading false when load fails.
     */
    fun show(loading: Boolean, info: InfoState.ComponentModel? = null) = output.onNext(ViewModel(if (loading) LoadingModel() else null, info))
}

/**
 * Sends money to a person by the phone number the screen is opened with ("phone"): the server names the account of
 * that number; the value typed is confirmed with its owner's data, then sent, and the receipt shown.
 */
class Interactor(
    private val view: ScreenView,
    private val presenter: Presenter,
    private val activity: FragmentActivity,
    private val router: Router,
    private val service: P2PService
) {
    private val disposables = CompositeDisposable()
    /**
     * Starts not loading, with no error and the phone taken from the launching intent. When that
     * extra is absent, load looks up an empty string.
     */
    private var state = P2POrchestrator.State(false, activity.intent.getStringExtra(EXTRA_PHONE), null)
    /**
     * Set only by a successful load. value and send return quietly while it is null.
     */
    private var recipient: P2PRecipient? = null
    /**
     * Set by value and reused by send, including by send's failure, which puts the amount back on
     * the value step.
     */
    private var cents = 0L

    fun start() {
        // Errors on the command stream are logged, and the subscription ends there, since an Rx
        // error is terminal.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * Uses clear rather than dispose, so start can subscribe again afterwards.
     */
    fun stop() = disposables.clear()

    private fun handle(command: Command) {
        when (command) {
            Command.InitCommand -> load()
            // Back, close and the request for another phone all end the activity.
            Command.BackCommand, Command.CloseCommand, Command.SetNewPhoneCommand -> activity.finish()
            Command.IgnoreCommand -> Unit
            is Command.PickImageCommand -> Unit // nothing of the P2P steps asks for a picture
            is Command.SendMoneyCommand -> value(command.input)
            Command.ConfirmCommand -> send()
            Command.DoneCommand -> activity.finish()
        }
    }

    private fun load() {
        val phone = state.phoneNumber.orEmpty()
        update(state.copy(loading = true))
        disposables.add(service.recipient(phone).subscribe({ found ->
            recipient = found
            update(state.copy(loading = false))
            // The value step starts with no message and empty input; value fills those same slots
            // with a message and the typed text.
            router.show(P2PSendMoneyFragment.create(P2PSendMoney.State(null, false, false, "")))
        }, { error ->
            LogUtil.e(error)
            // A 404 WalletOpsException means the number has no account. That shows a warning with
            // the server's message and a button for another phone; any other failure shows the
            // generic error with a retry button.
            update(state.copy(loading = false, error = error), if (error is WalletOpsException && error.code == 404)
                walletInfoState(InfoType.Warning, activity.getString(R.string.p2p_not_found_title), error.message.orEmpty(),
                    activity.getString(R.string.p2p_other_phone), EventType.SET_NEW_PHONE.value)
            else walletInfoState(InfoType.Error, activity.getString(R.string.pix_error_title), activity.getString(R.string.p2p_error),
                activity.getString(R.string.wallet_try_again), EventType.RETRY.value))
        }))
    }

    /** A value above zero goes on to its confirmation; else the value step tells so. */
    private fun value(input: String) {
        val person = recipient ?: return
        // For example, "R$ 1.234,56" keeps the digits 123456, which is 123456 cents.
        cents = parseCents(input)
        // Empty, digit-free or all-zero input all give 0. The result is never negative, because
        // only digits are kept.
        if (cents <= 0) {
            router.restart(P2PSendMoneyFragment.create(P2PSendMoney.State(activity.getString(R.string.p2p_no_value), false, false, input)))
            return
        }
        // The amount reaches confirmation as text from money, so 2550 shows as 25.50 in pt-BR
        // currency.
        router.show(P2PConfirmationFragment.create(P2PConfirmation.State(person.id, person.name, person.account, person.phone, money(cents), null, false)))
    }

    private fun send() {
        val person = recipient ?: return
        update(state.copy(loading = true))
        disposables.add(service.transfer(person.id, cents).subscribe({ receipt ->
            update(state.copy(loading = false))
            router.show(P2PSuccessFragment.create(P2PSuccess.State(R.drawable.feedback_success, receipt.title, receipt.description,
                receipt.type, activity.getString(R.string.p2p_operation), receipt.operation, activity.getString(R.string.p2p_value),
                receipt.value, activity.getString(R.string.p2p_time), receipt.time, activity.getString(R.string.p2p_done))))
        }, { error ->
            LogUtil.e(error)
            update(state.copy(loading = false, error = error))
            // a refusal (such as a value above the balance) is told on the value step, with the value typed
            val message = (error as? WalletOpsException)?.takeIf { it.code == 422 }?.message ?: activity.getString(R.string.p2p_error)
            // The value step comes back with the amount that was tried, formatted again from
            // cents.
            router.restart(P2PSendMoneyFragment.create(P2PSendMoney.State(message, false, false, money(cents))))
        }))
    }

    /**
     * Keeps state and the view in step. info defaults to null, so every update without one clears
     * the info state.
     */
    private fun update(next: P2POrchestrator.State, info: InfoState.ComponentModel? = null) {
        state = next
        presenter.show(next.loading, info)
    }

    companion object {
        const val EXTRA_PHONE = "phone"

        /**
         * Divides by 100.0 before formatting, so 2550 becomes 25.5 in the pt-BR currency format.
         */
        fun money(cents: Long): String = NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(cents / 100.0)

        /** The typed value in cents: its digits, the last two the cents ("R$ 25,50" and "25,50" are 2550). */
        fun parseCents(input: String): Long = input.filter(Char::isDigit).take(12).toLongOrNull() ?: 0L
    }
}

/*
 * Runs the Pix transfer screen where the key is a CPF or CNPJ, wired like the phone screen. The
 * view emits Commands, the interactor keeps the typed text and calls the presenter, and the
 * presenter emits whole ViewModels on a BehaviorSubject. The presenter checks the digits with
 * isValid: a full-length number that fails gets an error, and only a valid one enables continue.
 * On SendClick the interactor validates again and looks up the digits alone, with no prefix.
 */
package shared.pix

import android.app.Activity
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import core.pixtransfer.PixTransferKeys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.walletapi.WalletService
import shared.mask.getDigitsOnly

class PixTransferUserIdContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Start : Command()
        object Back : Command()
        object SendClick : Command()
        data class UserIdChanged(val userId: String) : Command()
    }

    data class ViewModel(
        val toolbarConfig: ToolbarConfig,
        val headerHint: String,
        val inputHint: String,
        val inputError: String?,
        val sendButtonText: String,
        val sendEnabled: Boolean,
        val loading: LoadingModel? = null,
        val infoState: InfoState.ComponentModel? = null
    )
}

class PixTransferUserIdPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixTransferUserIdContract.ViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /** A whole number that fails its check digits is pointed out under the field; continue waits for a valid one. */
    fun show(userId: String, loading: Boolean = false, infoState: InfoState.ComponentModel? = null) {
        val digits = userId.getDigitsOnly()
        // Eleven or fourteen digits make a complete CPF or CNPJ. Shorter text is still being typed
        // and gets no error. So does a 12- or 13-digit text, which is only kept from continuing.
        val complete = digits.length == 11 || digits.length == 14
        val valid = isValid(digits)
        output.onNext(
            PixTransferUserIdContract.ViewModel(
                toolbarConfig = ToolbarConfig(ToolbarStyle.CHILD, activity.getString(R.string.pix_transfer_title)),
                headerHint = activity.getString(R.string.pix_transfer_user_id_header),
                inputHint = activity.getString(R.string.pix_transfer_user_id_hint),
                inputError = if (complete && !valid) activity.getString(R.string.pix_transfer_user_id_invalid) else null,
                sendButtonText = activity.getString(R.string.pix_transfer_continue),
                sendEnabled = !loading && valid,
                loading = if (loading) LoadingModel() else null,
                infoState = infoState
            )
        )
    }

    /**
     * Unlike the phone screen, the warning repeats the key as typed, unformatted.
     */
    fun keyNotFound(userId: String) = show(
        userId,
        infoState = walletInfoState(
            InfoType.Warning,
            activity.getString(R.string.pix_key_not_found_title),
            activity.getString(R.string.pix_key_not_found_description, userId),
            "",
            EventType.INFORM_NEW_PIX_KEY.value
        )
    )

    fun error(userId: String) = show(
        userId,
        infoState = walletInfoState(
            InfoType.Error,
            activity.getString(R.string.pix_error_title),
            activity.getString(R.string.pix_error_description),
            "",
            EventType.RETRY.value
        )
    )

    companion object {
        /** A CPF (11 digits) or CNPJ (14) whose check digits hold, and not all one digit repeated. */
        fun isValid(digits: String): Boolean = when (digits.length) {
            // For a CPF, the digit at index 9 is checked over the nine before it with weights 10
            // to 2, and the digit at index 10 over the ten before it with weights 11 to 2.
            // Repeated digits such as "11111111111" pass both sums, hence the set-size test after.
            11 -> checks(digits, 9, (10 downTo 2).toList()) && checks(digits, 10, (11 downTo 2).toList())
            // For a CNPJ the weights restart at 9 after reaching 2: index 12 is checked over
            // twelve digits, and index 13 over thirteen.
            14 -> checks(digits, 12, listOf(5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2)) &&
                checks(digits, 13, listOf(6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2))
            else -> false
        } && digits.toSet().size > 1

        // The weights list is as long as position, so the sum covers exactly the digits before the
        // check digit. A remainder under 2 means 0; otherwise the digit is 11 minus it, so a sum
        // of 295 leaves 9 and needs a 2.
        private fun checks(digits: String, position: Int, weights: List<Int>): Boolean {
            val sum = weights.indices.sumOf { (digits[it] - '0') * weights[it] }
            val rest = sum % 11
            val expected = if (rest < 2) 0 else 11 - rest
            return digits[position] - '0' == expected
        }
    }
}

/** Like the other keys: a valid CPF or CNPJ is looked up in the Pix directory and goes on to the value screen. */
class PixTransferUserIdInteractor @Inject constructor(
    private val view: PixTransferUserIdContract.View,
    private val presenter: PixTransferUserIdPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * Raw typed text, mask included; the digits are taken from it wherever they are needed.
     */
    private var userId = ""

    fun start() {
        // A stream error is logged and ends the subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixTransferUserIdContract.Command) {
        when (command) {
            PixTransferUserIdContract.Command.Start -> presenter.show(userId)
            PixTransferUserIdContract.Command.Back -> activity.finish()
            is PixTransferUserIdContract.Command.UserIdChanged -> {
                userId = command.userId
                presenter.show(userId)
            }
            PixTransferUserIdContract.Command.SendClick ->
                if (PixTransferUserIdPresenter.isValid(userId.getDigitsOnly())) send()
        }
    }

    private fun send() {
        // Captured, so the callbacks refer to the number that was sent and not to later typing.
        val typed = userId
        presenter.show(typed, loading = true)
        disposables.add(
            PixTransferKeys.lookUp(service, activity, typed.getDigitsOnly(),
                { presenter.show(typed) }, { presenter.keyNotFound(typed) }, { presenter.error(typed) })
        )
    }
}

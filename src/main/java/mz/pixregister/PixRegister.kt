/*
 * Runs the Pix key registration screen. Commands from the view go to the interactor, which calls
 * the wallet service and tells the presenter which view model to push. The interactor keeps the
 * last code response with its absolute expiry time. It also keeps a registered flag that makes
 * Back and Phone finish with RESULT_OK instead of asking or sending. A PIN is registered only once
 * a code response exists and the input has six digits. attach must come before commands, and
 * detach disposes requests in flight.
 */
package mz.pixregister

import android.app.Activity
import app.pixtype.PixKeyType
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.PinInputModel
import mz.countdown.CountdownModel
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.walletapi.PixKeyCodeResponse
import mz.walletapi.WalletApiException
import mz.walletapi.WalletService

sealed class PixRegisterCommand {
    object Create : PixRegisterCommand()
    object Resume : PixRegisterCommand()
    object Back : PixRegisterCommand()
    object ConfirmClick : PixRegisterCommand()
    object DialogSecondary : PixRegisterCommand()
    data class Phone(val phone: String) : PixRegisterCommand()
    data class Close(val needToHideKeyboard: String) : PixRegisterCommand()
    data class PinInput(val pin: String) : PixRegisterCommand()
    data class DialogPrimary(val action: String) : PixRegisterCommand()
}

sealed class PixRegisterViewModel {
    data class InfoState(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : PixRegisterViewModel()
    data class Loading(val model: LoadingModel) : PixRegisterViewModel()
    data class Default(
        val title: String,
        val errorMessage: String,
        val pinModel: PinInputModel,
        val countdown: CountdownModel
    ) : PixRegisterViewModel()
    data class Dialog(
        val title: String,
        val message: String,
        val primaryText: String,
        val secondaryText: String,
        val action: String
    ) : PixRegisterViewModel()
}

interface PixRegisterView {
    val output: Observable<PixRegisterCommand>
}

class PixRegisterPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixRegisterViewModel> = BehaviorSubject.create()

    fun attach() = Unit

    fun detach() = Unit

    fun showLoading() = output.onNext(PixRegisterViewModel.Loading(LoadingModel()))

    /**
     * The countdown gets the absolute expiry the interactor computed, so a redraw keeps the
     * original deadline instead of restarting it.
     */
    fun showCode(code: PixKeyCodeResponse, expiresAt: Long, pin: String, errorMessage: String = "") = output.onNext(
        PixRegisterViewModel.Default(
            title = activity.getString(R.string.pix_register_code_title, code.destination),
            errorMessage = errorMessage,
            pinModel = PinInputModel(length = CODE_LENGTH, text = pin),
            countdown = CountdownModel(expiresAt, activity.getString(R.string.pix_register_resend))
        )
    )

    /**
     * Reuses the same code response and deadline, so the countdown runs on; only the PIN text and
     * the message change.
     */
    fun invalidCode(code: PixKeyCodeResponse, expiresAt: Long) =
        showCode(code, expiresAt, "", activity.getString(R.string.pix_register_invalid_code))

    fun showRegistered() = output.onNext(
        PixRegisterViewModel.InfoState(
            walletInfoState(
                InfoType.Success,
                activity.getString(R.string.pix_register_done_title),
                activity.getString(R.string.pix_register_done_description),
                activity.getString(R.string.pix_evp_registered_button),
                EventType.PIX_COMPLETE_REGISTER.value
            )
        )
    )

    fun showError() = output.onNext(
        PixRegisterViewModel.InfoState(
            walletInfoState(
                InfoType.Error,
                activity.getString(R.string.pix_error_title),
                activity.getString(R.string.pix_error_description),
                activity.getString(R.string.wallet_try_again),
                EventType.RETRY.value
            )
        )
    )

    fun askLeave() = output.onNext(
        PixRegisterViewModel.Dialog(
            activity.getString(R.string.pix_register_leave_title),
            activity.getString(R.string.pix_register_leave_message),
            activity.getString(R.string.pix_register_leave),
            activity.getString(R.string.pix_register_stay),
            ACTION_LEAVE
        )
    )

    companion object {
        // Six digits; PinInput commands of any other length are ignored.
        const val CODE_LENGTH = 6
        const val ACTION_LEAVE = "leave"
    }
}

/**
 * Registers the Pix key of the kind the screen was started with ("key_type"): the CPF at once; an e-mail or phone
 * key after the code the wallet's server sends to it is typed (a wrong code says so and clears the field; "resend"
 * sends a new one). Leaving midway asks first; once registered, its button closes the screen.
 */
class PixRegisterInteractor @Inject constructor(
    private val view: PixRegisterView,
    private val presenter: PixRegisterPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * A missing or unknown key_type falls back to EMAIL: valueOf throws for an unknown name and
     * runCatching turns that into null. lazy reads the intent only once, on first use.
     */
    private val type: PixKeyType by lazy {
        activity.intent.getStringExtra("key_type")?.let { runCatching { PixKeyType.valueOf(it) }.getOrNull() } ?: PixKeyType.EMAIL
    }
    private var code: PixKeyCodeResponse? = null
    private var expiresAt = 0L
    private var registered = false

    fun attach() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun detach() = disposables.clear()

    private fun handle(command: PixRegisterCommand) {
        when (command) {
            // A CPF key needs no code, so it is registered at once with a null pin. Other types
            // first get a code sent.
            PixRegisterCommand.Create -> if (type == PixKeyType.CPF) register(null) else sendCode()
            PixRegisterCommand.ConfirmClick -> sendCode()
            is PixRegisterCommand.PinInput ->
                if (code != null && command.pin.length == PixRegisterPresenter.CODE_LENGTH) register(command.pin)
            is PixRegisterCommand.Phone -> when {
                // Once registered, Phone finishes with RESULT_OK. Before that it repeats the step
                // that fits the key type, as Create does.
                registered -> done()
                type == PixKeyType.CPF -> register(null)
                else -> sendCode()
            }
            // Before registration, Back only asks. The dialog's primary answer, carrying
            // ACTION_LEAVE, then finishes without a result.
            PixRegisterCommand.Back -> if (registered) done() else presenter.askLeave()
            is PixRegisterCommand.DialogPrimary -> if (command.action == PixRegisterPresenter.ACTION_LEAVE) activity.finish()
            is PixRegisterCommand.Close -> activity.finish()
            // Staying needs no change; the dialog has already dismissed itself.
            PixRegisterCommand.DialogSecondary, PixRegisterCommand.Resume -> Unit
        }
    }

    private fun sendCode() {
        presenter.showLoading()
        disposables.add(service.sendPixKeyCode(type).subscribe({ sent ->
            code = sent
            // The deadline is in epoch milliseconds, so expiresInSeconds 300 puts it 300000 ms
            // after now. The response kept just above lets a later 422 redraw the same code
            // screen.
            expiresAt = System.currentTimeMillis() + sent.expiresInSeconds * 1000
            presenter.showCode(sent, expiresAt, "")
        }, { LogUtil.e(it); presenter.showError() }))
    }

    private fun register(pin: String?) {
        presenter.showLoading()
        disposables.add(service.registerPixKey(type, pin).subscribe({
            registered = true
            presenter.showRegistered()
        }, { error ->
            LogUtil.e(error)
            // Read into a local so the null check and the call below use the same value.
            val sent = code
            // A 422 from the API counts as a wrong code, but only when a code was sent. For a CPF
            // key, where no code is sent, or for any other failure, the generic error with retry
            // is shown.
            if (error is WalletApiException && error.code == 422 && sent != null) presenter.invalidCode(sent, expiresAt)
            else presenter.showError()
        }))
    }

    private fun done() {
        // RESULT_OK tells the starting screen that a key was registered. The other exits finish
        // without setting a result here.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

/*
 * Checks the device with a code sent by the wallet server. The interactor requests a code,
 * remembers it with an absolute expiry, and checks the typed input only once its length matches
 * the code's. The presenter's BehaviorSubject switches between loading, the code input with a
 * countdown, and an info state. The server's status decides success, asking again with its
 * message, or blocking. Done returns RESULT_OK to the caller; every other exit just finishes.
 */
package core.pinvalidator

import android.app.Activity
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.PinInputModel
import mz.countdown.CountdownModel
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.pin.PinModel
import mz.resources.R
import mz.wallethome.DeviceCodeResponse
import mz.wallethome.DeviceValidationResponse
import mz.wallethome.WalletHomeService

/** What the device check asks for. Idle: send the code when none is out (the start, a retry). */
sealed class PinCommand {
    /**
     * Idle sends a code only when none is out; Expired always sends a new one.
     */
    object Idle : PinCommand()
    object Done : PinCommand()
    object MaxRetries : PinCommand()
    object Close : PinCommand()
    object Expired : PinCommand()
    data class InputChanged(val value: String) : PinCommand()
}

interface PinView {
    val output: Observable<PinCommand>
}

/** The loading (when set), else the info state (when set), else the code's input. */
data class PinViewModel(
    val loading: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null,
    val pin: PinModel? = null
)

class PinPresenter @Inject constructor(private val activity: Activity) {

    val output: BehaviorSubject<PinViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun loading() = output.onNext(PinViewModel(loading = LoadingModel()))

    /**
     * expiresAt is an absolute time in milliseconds used by the countdown, and the input takes
     * code.length characters. errorMessage is null on first show and carries the server's message
     * after a wrong code.
     */
    fun pin(code: DeviceCodeResponse, expiresAt: Long, errorMessage: String? = null) = output.onNext(
        PinViewModel(
            pin = PinModel(
                activity.getString(R.string.pin_title, code.destination),
                errorMessage,
                CountdownModel(expiresAt, activity.getString(R.string.pix_register_resend)),
                PinInputModel(length = code.length)
            )
        )
    )

    fun validated() = info(
        InfoType.Success,
        activity.getString(R.string.pin_valid_title),
        activity.getString(R.string.pin_valid_description),
        activity.getString(R.string.pin_continue),
        EventType.DEVICE_VALID_DONE
    )

    /**
     * A null message becomes an empty description.
     */
    fun blocked(message: String?) = info(
        InfoType.Error,
        activity.getString(R.string.pin_blocked_title),
        message.orEmpty(),
        activity.getString(R.string.pin_close),
        EventType.DEVICE_VALID_MAX_RETRIES
    )

    fun error() = info(
        InfoType.Error,
        activity.getString(R.string.home_error_title),
        activity.getString(R.string.pin_error_description),
        activity.getString(R.string.wallet_try_again),
        EventType.RETRY
    )

    private fun info(type: InfoType, title: String, description: String, button: String, action: EventType) =
        output.onNext(PinViewModel(infoState = walletInfoState(type, title, description, button, action.value)))
}

/**
 * Checks this device by a code the wallet's server sends by SMS: the whole code typed is checked; a wrong one shows
 * the server's message and asks again, until no tries are left. An expired code is sent again.
 */
class PinInteractor @Inject constructor(
    private val view: PinView,
    private val presenter: PinPresenter,
    private val service: WalletHomeService,
    private val activity: Activity
) {
    private val subs = CompositeDisposable()
    /**
     * The code last sent. It is null while a code is being requested or after a failure, so typed
     * input is ignored and Idle sends again.
     */
    private var code: DeviceCodeResponse? = null
    /**
     * Absolute expiry in milliseconds, kept so that re-showing the input after a wrong code keeps
     * the same countdown.
     */
    private var expiresAt = 0L

    fun start() {
        subs += view.output.subscribe(::handle, LogUtil::e)
    }

    fun stop() = subs.clear()

    private fun handle(command: PinCommand) {
        when (command) {
            PinCommand.Idle -> if (code == null) sendCode()
            PinCommand.Expired -> sendCode()
            is PinCommand.InputChanged -> code?.let { sent -> if (command.value.length == sent.length) validate(sent, command.value) }
            PinCommand.Done -> {
                // RESULT_OK tells the calling activity the device was validated; MaxRetries and
                // Close leave the result unset.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            PinCommand.MaxRetries, PinCommand.Close -> activity.finish()
        }
    }

    private fun sendCode() {
        // Cleared first so input typed during the request is not checked against the old code.
        code = null
        presenter.loading()
        subs += service.sendDeviceCode().subscribe({ sent ->
            code = sent
            // expiresInSeconds becomes an absolute time; e.g. 120 s received at time t gives t +
            // 120000 ms.
            expiresAt = System.currentTimeMillis() + sent.expiresInSeconds * 1000
            presenter.pin(sent, expiresAt)
        }, {
            LogUtil.e(it)
            presenter.error()
        })
    }

    /**
     * Only a complete code reaches here: with a 6-digit code, typing 12345 does nothing and 123456
     * is checked.
     */
    private fun validate(sent: DeviceCodeResponse, typed: String) {
        presenter.loading()
        // "valid" shows success. "invalid" shows the input again with the server's message and the
        // same expiry, so the countdown keeps running. Any other status shows the blocked state.
        subs += service.validateDevice(typed).subscribe({ answer: DeviceValidationResponse ->
            when (answer.status) {
                "valid" -> presenter.validated()
                "invalid" -> presenter.pin(sent, expiresAt, answer.message)
                else -> presenter.blocked(answer.message)
            }
        }, {
            LogUtil.e(it)
            // After a failure the code is forgotten, so the next Idle sends a new one.
            code = null
            presenter.error()
        })
    }
}

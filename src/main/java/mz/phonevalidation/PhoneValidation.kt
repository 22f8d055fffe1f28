/*
 * Drives the phone validation step of a modular flow. Commands from the view reach the interactor,
 * which calls the wallet service and the flow and then tells the presenter what to show. The
 * presenter pushes each outcome as a view model on a BehaviorSubject, so a view that subscribes
 * late still gets the latest state. The interactor remembers the code length from the last send,
 * which gates PIN checks, and a sent flag, which makes Exit request a code only the first time.
 * attach must come before any command, and detach disposes every pending request.
 */
package mz.phonevalidation

import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.PinInputModel
import mz.content.ContentModel
import mz.countdown.CountdownModel
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R
import mz.walletops.WalletOps

sealed class PhoneValidationCommand {
    object Exit : PhoneValidationCommand()
    object Back : PhoneValidationCommand()
    object Continue : PhoneValidationCommand()
    object MaxRetriesReached : PhoneValidationCommand()
    object InvalidPhone : PhoneValidationCommand()
    object Close : PhoneValidationCommand()
    object Dismiss : PhoneValidationCommand()
    object None : PhoneValidationCommand()
    data class PinInput(val pin: String) : PhoneValidationCommand()
}

sealed class PhoneValidationViewModel {
    data class Loading(val model: LoadingModel) : PhoneValidationViewModel()
    data class Dialog(val model: InfoState.ComponentModel) : PhoneValidationViewModel()
    data class Content(val model: ContentModel) : PhoneValidationViewModel()
    data class PinState(val model: PinInputModel) : PhoneValidationViewModel()
    data class Error(val message: String) : PhoneValidationViewModel()
}

interface PhoneValidationView {
    val output: Observable<PhoneValidationCommand>
}

class PhoneValidationPresenter @Inject constructor(private val fragment: Fragment) {
    val output: BehaviorSubject<PhoneValidationViewModel> = BehaviorSubject.create()

    fun attach() = Unit

    fun detach() = Unit

    /**
     * The countdown target is an absolute time: with expiresInSeconds 120 it ends 120000 ms after
     * now. The destination is inserted into the title string.
     */
    fun content(destination: String, length: Int, expiresInSeconds: Long) = output.onNext(
        PhoneValidationViewModel.Content(
            ContentModel(
                fragment.getString(R.string.phone_validation_title, destination),
                PinInputModel(length),
                CountdownModel(
                    System.currentTimeMillis() + expiresInSeconds * 1000,
                    fragment.getString(R.string.phone_validation_resend)
                )
            )
        )
    )

    /**
     * Pushes a new PinInputModel built only from the length; it is used after a wrong code.
     */
    fun clearPin(length: Int) = output.onNext(PhoneValidationViewModel.PinState(PinInputModel(length)))

    fun wrongCode(message: String) = output.onNext(PhoneValidationViewModel.Error(message))

    fun loading() = output.onNext(PhoneValidationViewModel.Loading(LoadingModel()))

    fun error() = output.onNext(PhoneValidationViewModel.Dialog(ModularFlow.errorState(fragment)))
}

/**
 * Asks the server to text a code to the phone given; the code typed whole is sent (a wrong one shows the server's
 * message and the field empties) and the next step opens. The countdown's button texts a new code.
 */
class PhoneValidationInteractor @Inject constructor(
    private val view: PhoneValidationView,
    private val presenter: PhoneValidationPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow,
    private val service: WalletOps
) {
    private val disposables = CompositeDisposable()
    /**
     * Zero until a code has been sent. A PinInput is checked only when this is set and the pin has
     * exactly this many digits. For example, with 6 the sixth digit triggers the check and earlier
     * digits do nothing.
     */
    private var length = 0
    private var sent = false

    fun attach() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun detach() = disposables.clear()

    private fun handle(command: PhoneValidationCommand) {
        when (command) {
            // Exit sends a code only if none was requested during this interactor's life. Continue
            // sends one every time it arrives.
            PhoneValidationCommand.Exit -> if (!sent) sendCode()
            PhoneValidationCommand.Continue -> sendCode()
            PhoneValidationCommand.Back, PhoneValidationCommand.Close, PhoneValidationCommand.InvalidPhone,
            PhoneValidationCommand.MaxRetriesReached -> flow.back(fragment)
            is PhoneValidationCommand.PinInput -> if (length > 0 && command.pin.length == length) check(command.pin)
            PhoneValidationCommand.Dismiss, PhoneValidationCommand.None -> Unit
        }
    }

    private fun sendCode() {
        // Set before the request, so Exit will not send again even if this request fails.
        sent = true
        presenter.loading()
        disposables.add(service.sendPhoneCode(flow.id).subscribe({ code ->
            length = code.length
            presenter.content(shared.mask.PhoneMask.format(code.destination), code.length, code.expiresIn)
        }, { LogUtil.e(it); presenter.error() }))
    }

    private fun check(pin: String) {
        // Sends the typed code to the flow under this step's name. A refusal shows the server's
        // message and resets the PIN fields to the current length. Any other error shows the error
        // dialog.
        disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty("code", pin) },
            onRefused = { message ->
                presenter.wrongCode(message)
                presenter.clearPin(length)
            },
            onError = presenter::error))
    }

    companion object {
        const val STEP = "phone_validation"
    }
}

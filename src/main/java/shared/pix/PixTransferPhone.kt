/*
 * Runs the Pix transfer screen where the key is a phone number, split into view, interactor and
 * presenter. The view emits Commands. Once start has subscribed it, the interactor keeps the typed
 * phone, and on SendClick it looks the key up with PixTransferKeys, sending +55 and the digits.
 * The presenter turns every state into a whole ViewModel on a BehaviorSubject, so a late
 * subscriber still gets the last screen. stop clears the interactor's subscriptions, including a
 * lookup in flight.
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
import shared.mask.PhoneMask

class PixTransferPhoneContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Start : Command()
        object Back : Command()
        object SendClick : Command()
        data class PhoneChanged(val phone: String) : Command()
    }

    data class ViewModel(
        val toolbarConfig: ToolbarConfig,
        val headerHint: String,
        val inputHint: String,
        val sendButtonText: String,
        val sendEnabled: Boolean,
        val loading: LoadingModel? = null,
        val infoState: InfoState.ComponentModel? = null
    )
}

class PixTransferPhonePresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixTransferPhoneContract.ViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Each call rebuilds the whole ViewModel, so loading and an info state from an earlier call
     * vanish unless they are passed again. Continue stays off while loading and until the phone
     * has 11 digits, as in "(11) 98765-4321".
     */
    fun show(phone: String, loading: Boolean = false, infoState: InfoState.ComponentModel? = null) = output.onNext(
        PixTransferPhoneContract.ViewModel(
            toolbarConfig = ToolbarConfig(ToolbarStyle.CHILD, activity.getString(R.string.pix_transfer_title)),
            headerHint = activity.getString(R.string.pix_transfer_phone_header),
            inputHint = activity.getString(R.string.pix_transfer_phone_hint),
            sendButtonText = activity.getString(R.string.pix_transfer_continue),
            sendEnabled = !loading && isMobile(phone),
            loading = if (loading) LoadingModel() else null,
            infoState = infoState
        )
    )

    /**
     * The warning shows the number in the mobile layout, however the user formatted it.
     */
    fun keyNotFound(phone: String) = show(
        phone,
        infoState = walletInfoState(
            InfoType.Warning,
            activity.getString(R.string.pix_key_not_found_title),
            activity.getString(R.string.pix_key_not_found_description, PhoneMask.format(phone)),
            "",
            EventType.INFORM_NEW_PIX_KEY.value
        )
    )

    fun error(phone: String) = show(
        phone,
        infoState = walletInfoState(
            InfoType.Error,
            activity.getString(R.string.pix_error_title),
            activity.getString(R.string.pix_error_description),
            "",
            EventType.RETRY.value
        )
    )

    /**
     * Used by the presenter for the button and by the interactor to guard SendClick. Only the
     * digits count, so "(11) 98765-4321" passes and a ten-digit landline does not.
     */
    companion object {
        /** A Pix phone key is a mobile number: area code and nine digits. */
        fun isMobile(phone: String) = PhoneMask.unmask(phone).length == 11
    }
}

/**
 * The typed phone enables "continue" once it is a whole mobile number; continue looks the key (+55 and the digits)
 * up in the Pix directory and goes on to the value screen, or says the key belongs to nobody.
 */
class PixTransferPhoneInteractor @Inject constructor(
    private val view: PixTransferPhoneContract.View,
    private val presenter: PixTransferPhonePresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * The last text the view sent, mask included; Start redraws the screen from it.
     */
    private var phone = ""

    fun start() {
        // An error in the command stream is only logged, and it ends the subscription, so later
        // commands are not handled.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixTransferPhoneContract.Command) {
        when (command) {
            PixTransferPhoneContract.Command.Start -> presenter.show(phone)
            PixTransferPhoneContract.Command.Back -> activity.finish()
            is PixTransferPhoneContract.Command.PhoneChanged -> {
                phone = command.phone
                presenter.show(phone)
            }
            PixTransferPhoneContract.Command.SendClick -> if (PixTransferPhonePresenter.isMobile(phone)) send()
        }
    }

    private fun send() {
        // The phone is captured, so every callback shows the number that was looked up even if the
        // user keeps typing.
        val typed = phone
        presenter.show(typed, loading = true)
        disposables.add(
            PixTransferKeys.lookUp(service, activity, "+55" + PhoneMask.unmask(typed),
                { presenter.show(typed) }, { presenter.keyNotFound(typed) }, { presenter.error(typed) })
        )
    }
}

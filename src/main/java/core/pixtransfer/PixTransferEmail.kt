/*
 * Binds the shared typed-key screen to e-mail keys. The presenter supplies the e-mail texts and a
 * pattern check, and the interactor maps the e-mail commands to PixKeyTransferAction.
 * PixTransferKeys holds the key lookup used by any typed-key screen, and the start of the value
 * screen with the recipient passed as intent extras.
 */
package core.pixtransfer

import android.app.Activity
import android.content.Intent
import android.util.Patterns
import io.reactivex.Observable
import javax.inject.Inject
import mz.logging.LogUtil
import mz.resources.R
import mz.walletapi.PixKeyOwner
import mz.walletapi.WalletApiException
import mz.walletapi.WalletService

class PixTransferEmailContract {
    sealed class Command {
        object PixTransferEmailOpenCommand : Command()
        object PixTransferEmailBackCommand : Command()
        object PixTransferEmailSendCommand : Command()
        data class PixTransferEmailInputCommand(val text: String) : Command()
    }
}

interface PixTransferEmailView {
    val output: Observable<PixTransferEmailContract.Command>
}

typealias PixTransferEmailViewModel = PixKeyTransferViewModel

class PixTransferEmailPresenter @Inject constructor(activity: Activity) :
    PixKeyTransferPresenter(activity, R.string.pix_transfer_email_header, R.string.pix_transfer_email_hint, ::isEmail) {
    companion object {
        /**
         * The whole text must match Android's e-mail address pattern; matching only a part is not
         * enough.
         */
        fun isEmail(text: String) = Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }
}

/** The e-mail key's screen (see PixKeyTransferInteractor). */
class PixTransferEmailInteractor @Inject constructor(
    view: PixTransferEmailView,
    presenter: PixTransferEmailPresenter,
    service: WalletService,
    activity: Activity
) : PixKeyTransferInteractor<PixTransferEmailContract.Command>(view.output, presenter, service, activity, { command ->
    when (command) {
        // The when covers every e-mail command, so None is never produced for this screen.
        PixTransferEmailContract.Command.PixTransferEmailOpenCommand -> PixKeyTransferAction.Open
        PixTransferEmailContract.Command.PixTransferEmailBackCommand -> PixKeyTransferAction.Back
        PixTransferEmailContract.Command.PixTransferEmailSendCommand -> PixKeyTransferAction.Send
        is PixTransferEmailContract.Command.PixTransferEmailInputCommand -> PixKeyTransferAction.Input(command.text)
    }
})

/** The value screen that follows a key's lookup, with what it needs to know about the recipient. */
object PixTransferKeys {
    // Extra names under which the value screen receives the recipient's data.
    const val EXTRA_KEY = "pix_key"
    const val EXTRA_KEY_TYPE = "pix_key_type"
    const val EXTRA_NAME = "pix_recipient_name"
    const val EXTRA_BANK = "pix_recipient_bank"

    /** Looks the key up: its owner goes on to the value screen; a key of nobody (404) or a failure is told back. */
    fun lookUp(
        service: WalletService,
        activity: Activity,
        key: String,
        onFound: () -> Unit,
        onNotFound: () -> Unit,
        onError: () -> Unit
    ) = service.pixKeyOwner(key).subscribe({ owner ->
        onFound()
        // onFound runs first so this screen leaves its loading state before the value screen
        // opens.
        sendMoney(activity, owner)
    }, { error ->
        LogUtil.e(error)
        // Only a WalletApiException with code 404 means the key has no owner; any other failure,
        // including other codes, takes the error path.
        if (error is WalletApiException && error.code == 404) onNotFound() else onError()
    })

    fun sendMoney(activity: Activity, owner: PixKeyOwner) {
        // The value screen is started by class name, with the key, its type, and the owner's name
        // and bank as extras.
        activity.startActivity(
            Intent().setClassName(activity, "com.brasanor.magalupay.p2p.pix.view.PixSendMoneyActivity")
                .putExtra(EXTRA_KEY, owner.key)
                .putExtra(EXTRA_KEY_TYPE, owner.keyType)
                .putExtra(EXTRA_NAME, owner.name)
                .putExtra(EXTRA_BANK, owner.bank)
        )
    }
}

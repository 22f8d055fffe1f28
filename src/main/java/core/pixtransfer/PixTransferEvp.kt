/*
 * Sets up the random-key transfer screen on the shared key-transfer presenter and interactor. The
 * presenter gets this screen's header and hint strings and isKey as its check on the typed text.
 * The interactor gets the view's command stream, the wallet service and a function that turns each
 * screen command into a shared PixKeyTransferAction. The screen adds nothing beyond these
 * arguments.
 */
package core.pixtransfer

import android.app.Activity
import io.reactivex.Observable
import javax.inject.Inject
import mz.resources.R
import mz.walletapi.WalletService

class PixTransferEvpContract {
    sealed class Command {
        object PixTransferEvpOpenCommand : Command()
        object PixTransferEvpBackCommand : Command()
        object PixTransferEvpSendCommand : Command()
        data class PixTransferEvpInputCommand(val text: String) : Command()
        object PixTransferEvpCoachMarkCommand : Command()
    }
}

interface PixTransferEvpView {
    val output: Observable<PixTransferEvpContract.Command>
}

typealias PixTransferEvpViewModel = PixKeyTransferViewModel

class PixTransferEvpPresenter @Inject constructor(activity: Activity) :
    PixKeyTransferPresenter(activity, R.string.pix_transfer_evp_header, R.string.pix_transfer_evp_hint, ::isKey) {
    companion object {
        /** A random key: 32 hexadecimal digits in the 8-4-4-4-12 groups of its mask. */
        fun isKey(text: String) = EVP.matches(text)

        /**
         * Only lowercase hex passes, and the whole text must match. A full 36-character key is
         * accepted, but the same text in uppercase or with a short group is not.
         */
        private val EVP = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")
    }
}

/** The random key's screen (see PixKeyTransferInteractor); its coach mark needs nothing of it. */
class PixTransferEvpInteractor @Inject constructor(
    view: PixTransferEvpView,
    presenter: PixTransferEvpPresenter,
    service: WalletService,
    activity: Activity
) : PixKeyTransferInteractor<PixTransferEvpContract.Command>(view.output, presenter, service, activity, { command ->
    when (command) {
        PixTransferEvpContract.Command.PixTransferEvpOpenCommand -> PixKeyTransferAction.Open
        PixTransferEvpContract.Command.PixTransferEvpBackCommand -> PixKeyTransferAction.Back
        PixTransferEvpContract.Command.PixTransferEvpSendCommand -> PixKeyTransferAction.Send
        is PixTransferEvpContract.Command.PixTransferEvpInputCommand -> PixKeyTransferAction.Input(command.text)
        PixTransferEvpContract.Command.PixTransferEvpCoachMarkCommand -> PixKeyTransferAction.None
    }
})

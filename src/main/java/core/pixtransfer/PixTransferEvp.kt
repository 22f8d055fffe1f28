package core.pixtransfer

import android.app.Activity
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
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

data class PixTransferEvpViewModel(
    val toolbar: ToolbarConfig,
    val header: String,
    val inputHint: String,
    val buttonText: String,
    val buttonEnabled: Boolean,
    val loading: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null
)

class PixTransferEvpPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixTransferEvpViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun show(key: String, loading: Boolean = false, infoState: InfoState.ComponentModel? = null) = output.onNext(
        PixTransferEvpViewModel(
            toolbar = ToolbarConfig(ToolbarStyle.CHILD, activity.getString(R.string.k2_pix_transfer_title)),
            header = activity.getString(R.string.k2_pix_transfer_evp_header),
            inputHint = activity.getString(R.string.k2_pix_transfer_evp_hint),
            buttonText = activity.getString(R.string.k2_pix_transfer_continue),
            buttonEnabled = !loading && isKey(key),
            loading = if (loading) LoadingModel() else null,
            infoState = infoState
        )
    )

    fun keyNotFound(key: String) = show(
        key,
        infoState = walletInfoState(
            InfoType.Warning,
            activity.getString(R.string.k2_pix_key_not_found_title),
            activity.getString(R.string.k2_pix_key_not_found_description, key),
            "",
            EventType.INFORM_NEW_PIX_KEY.value
        )
    )

    fun error(key: String) = show(
        key,
        infoState = walletInfoState(
            InfoType.Error,
            activity.getString(R.string.k2_pix_error_title),
            activity.getString(R.string.k2_pix_error_description),
            "",
            EventType.RETRY.value
        )
    )

    companion object {
        /** A random key: 32 hexadecimal digits in the 8-4-4-4-12 groups of its mask. */
        fun isKey(text: String) = EVP.matches(text)

        private val EVP = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")
    }
}

/**
 * The typed random key enables "continue" once it reads as a random key; continue looks the key up in the Pix
 * directory: a key that belongs to someone goes on to the value screen (PixSendMoneyActivity, with the key and its
 * owner), one that belongs to nobody says so, and typing again clears the message.
 */
class PixTransferEvpInteractor @Inject constructor(
    private val view: PixTransferEvpView,
    private val presenter: PixTransferEvpPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    private var key = ""

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixTransferEvpContract.Command) {
        when (command) {
            PixTransferEvpContract.Command.PixTransferEvpOpenCommand -> presenter.show(key)
            PixTransferEvpContract.Command.PixTransferEvpBackCommand -> activity.finish()
            is PixTransferEvpContract.Command.PixTransferEvpInputCommand -> {
                key = command.text.trim()
                presenter.show(key)
            }
            PixTransferEvpContract.Command.PixTransferEvpSendCommand -> if (PixTransferEvpPresenter.isKey(key)) send()
            PixTransferEvpContract.Command.PixTransferEvpCoachMarkCommand -> Unit
        }
    }

    private fun send() {
        val typed = key
        presenter.show(typed, loading = true)
        disposables.add(
            PixTransferKeys.lookUp(service, activity, typed,
                { presenter.show(typed) }, { presenter.keyNotFound(typed) }, { presenter.error(typed) })
        )
    }
}


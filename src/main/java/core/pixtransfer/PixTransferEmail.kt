package core.pixtransfer

import android.app.Activity
import android.content.Intent
import android.util.Patterns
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

data class PixTransferEmailViewModel(
    val toolbar: ToolbarConfig,
    val header: String,
    val inputHint: String,
    val buttonText: String,
    val buttonEnabled: Boolean,
    val loading: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null
)

class PixTransferEmailPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixTransferEmailViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun show(email: String, loading: Boolean = false, infoState: InfoState.ComponentModel? = null) = output.onNext(
        PixTransferEmailViewModel(
            toolbar = ToolbarConfig(ToolbarStyle.CHILD, activity.getString(R.string.k2_pix_transfer_title)),
            header = activity.getString(R.string.k2_pix_transfer_email_header),
            inputHint = activity.getString(R.string.k2_pix_transfer_email_hint),
            buttonText = activity.getString(R.string.k2_pix_transfer_continue),
            buttonEnabled = !loading && isEmail(email),
            loading = if (loading) LoadingModel() else null,
            infoState = infoState
        )
    )

    fun keyNotFound(email: String) = show(
        email,
        infoState = walletInfoState(
            InfoType.Warning,
            activity.getString(R.string.k2_pix_key_not_found_title),
            activity.getString(R.string.k2_pix_key_not_found_description, email),
            "",
            EventType.INFORM_NEW_PIX_KEY.value
        )
    )

    fun error(email: String) = show(
        email,
        infoState = walletInfoState(
            InfoType.Error,
            activity.getString(R.string.k2_pix_error_title),
            activity.getString(R.string.k2_pix_error_description),
            "",
            EventType.RETRY.value
        )
    )

    companion object {
        fun isEmail(text: String) = Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }
}

/**
 * The typed e-mail enables "continue" once it reads as an e-mail address; continue looks the key up in the Pix
 * directory: a key that belongs to someone goes on to the value screen (PixSendMoneyActivity, with the key and its
 * owner), one that belongs to nobody says so, and typing again clears the message.
 */
class PixTransferEmailInteractor @Inject constructor(
    private val view: PixTransferEmailView,
    private val presenter: PixTransferEmailPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    private var email = ""

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixTransferEmailContract.Command) {
        when (command) {
            PixTransferEmailContract.Command.PixTransferEmailOpenCommand -> presenter.show(email)
            PixTransferEmailContract.Command.PixTransferEmailBackCommand -> activity.finish()
            is PixTransferEmailContract.Command.PixTransferEmailInputCommand -> {
                email = command.text.trim()
                presenter.show(email)
            }
            PixTransferEmailContract.Command.PixTransferEmailSendCommand -> if (PixTransferEmailPresenter.isEmail(email)) send()
        }
    }

    private fun send() {
        val key = email
        presenter.show(key, loading = true)
        disposables.add(
            PixTransferKeys.lookUp(service, activity, key,
                { presenter.show(key) }, { presenter.keyNotFound(key) }, { presenter.error(key) })
        )
    }
}

/** The value screen that follows a key's lookup, with what it needs to know about the recipient. */
object PixTransferKeys {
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
        sendMoney(activity, owner)
    }, { error ->
        LogUtil.e(error)
        if (error is WalletApiException && error.code == 404) onNotFound() else onError()
    })

    fun sendMoney(activity: Activity, owner: PixKeyOwner) {
        activity.startActivity(
            Intent().setClassName(activity, "com.brasanor.magalupay.p2p.pix.view.PixSendMoneyActivity")
                .putExtra(EXTRA_KEY, owner.key)
                .putExtra(EXTRA_KEY_TYPE, owner.keyType)
                .putExtra(EXTRA_NAME, owner.name)
                .putExtra(EXTRA_BANK, owner.bank)
        )
    }
}

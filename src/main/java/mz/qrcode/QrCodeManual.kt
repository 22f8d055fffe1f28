/*
 * Runs the screen where a Pix code is typed or pasted. The view emits commands,
 * QrCodeManualInteractor keeps the text and decides what to do, and QrCodeManualPresenter turns
 * each decision into a QrCodeManualViewModel on its BehaviorSubject. A valid static code triggers
 * a wallet lookup of the key's owner, and payment then picks the next screen. The interactor must
 * be started to receive commands; stopping it drops them along with any lookup in flight.
 */
package mz.qrcode

import android.app.Activity
import android.content.Intent
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import core.transfer.TransferConfirmation
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.ButtonModel
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.kj.CoachMarkModel
import mz.kj.CoachMarkPalette
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.theme.ThemeAware
import mz.toolbar.ToolbarConfig
import mz.walletapi.WalletApiException
import mz.walletapi.WalletService

/** The screen where a Pix QR code's text ("copia e cola") is typed or pasted (QrCodeManualActivity). */
interface QrCodeManualView {
    val output: Observable<QrCodeManualCommand>
}

sealed class QrCodeManualCommand {
    object Start : QrCodeManualCommand()
    object Back : QrCodeManualCommand()
    object Close : QrCodeManualCommand()
    object Submit : QrCodeManualCommand()
    object Dismissed : QrCodeManualCommand()
    object PixKeyManager : QrCodeManualCommand()
    data class InputChanged(val text: String) : QrCodeManualCommand()
}

/** What the screen shows: loading, an info state, or the input with its button, coach mark and error dialog. */
data class QrCodeManualViewModel(
    private val toolbar: ToolbarConfig,
    private val button: ButtonModel,
    private val coachMark: CoachMarkModel? = null,
    private val loading: LoadingModel? = null,
    private val infoState: InfoState.ComponentModel? = null,
    private val dialogVisible: Boolean = false,
    private val dialogTitle: String = "",
    private val dialogMessage: String = ""
) {
    fun toolbarModel() = toolbar
    fun buttonModel() = button
    fun coachMarkModel() = coachMark
    fun loadingModel() = loading
    fun infoStateModel() = infoState
    fun isDialogVisible() = dialogVisible
    fun dialogTitle() = dialogTitle
    fun dialogMessage() = dialogMessage
}

/**
 * Each show method emits a whole new view model, so any state it does not set, such as the dialog
 * or loading, is cleared.
 */
class QrCodeManualPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject replays the last model to a new subscriber, so a view that subscribes late
     * still gets the current state.
     */
    val output: BehaviorSubject<QrCodeManualViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * The send button is enabled only for non-blank text. The dialog texts are always filled, and
     * invalid alone decides whether the dialog shows.
     */
    fun showInput(text: String, invalid: Boolean = false) = output.onNext(
        QrCodeManualViewModel(
            toolbar = ToolbarConfig(activity.getString(R.string.qr_manual_title)),
            button = ButtonModel(activity.getString(R.string.qr_manual_send), text.isNotBlank()),
            coachMark = CoachMarkModel(activity.getString(R.string.qr_manual_paste), CoachMarkPalette(ThemeAware.defaultTheme(activity))),
            dialogVisible = invalid,
            dialogTitle = activity.getString(R.string.qr_invalid_title),
            dialogMessage = activity.getString(R.string.qr_invalid_message)
        )
    )

    /**
     * Toolbar and button stay at their defaults while the code is being read.
     */
    fun showLoading() = output.onNext(
        QrCodeManualViewModel(ToolbarConfig(), ButtonModel(), loading = LoadingModel(activity.getString(R.string.qr_reading)))
    )

    fun showDynamicUnavailable() = showInfo(
        R.string.qr_dynamic_title, R.string.qr_dynamic_description, EventType.DYNAMIC_QRCODE_UNAVAILABLE
    )

    fun showRecipientUnavailable() = showInfo(
        R.string.qr_recipient_title, R.string.qr_recipient_description, EventType.INVALID_QRCODE
    )

    /**
     * The info state's button uses the OK string, and its event carries the given EventType's
     * value.
     */
    private fun showInfo(title: Int, description: Int, event: EventType) = output.onNext(
        QrCodeManualViewModel(
            ToolbarConfig(), ButtonModel(),
            infoState = walletInfoState(
                InfoType.Warning, activity.getString(title), activity.getString(description),
                activity.getString(R.string.ok), event.value
            )
        )
    )
}

/**
 * Submit reads the typed text as a Pix QR code: one that doesn't read (or whose CRC is wrong) opens the error
 * dialog; a dynamic charge (an address to fetch) can't be paid here; otherwise its key's owner is looked up at the
 * wallet's server and the payment goes on: to the value screen when the code has no amount, else straight to the
 * confirmation. Back/Close close; the key manager opens the Pix keys.
 */
class QrCodeManualInteractor @Inject constructor(
    private val view: QrCodeManualView,
    private val presenter: QrCodeManualPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * Holds the last text typed, pasted or received in the intent; Submit and every re-render use
     * it.
     */
    private var text: String = ""

    fun start() {
        // An error on the view's stream is only logged, and it ends the subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear disposes the view subscription and any pending owner lookup, and still lets start
     * subscribe again.
     */
    fun stop() = disposables.clear()

    private fun handle(command: QrCodeManualCommand) {
        when (command) {
            QrCodeManualCommand.Start -> {
                // A code passed in the intent is shown already filled in; without one, the input
                // starts empty.
                text = activity.intent.getStringExtra(EXTRA_QR_CODE).orEmpty()
                presenter.showInput(text)
            }
            is QrCodeManualCommand.InputChanged -> {
                text = command.text
                presenter.showInput(text)
            }
            // Closing the dialog re-emits the input with invalid false, which hides the dialog.
            QrCodeManualCommand.Dismissed -> presenter.showInput(text)
            QrCodeManualCommand.Submit -> submit()
            QrCodeManualCommand.Back, QrCodeManualCommand.Close -> activity.finish()
            QrCodeManualCommand.PixKeyManager ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.pixkeys.view.PixKeyActivity"))
        }
    }

    private fun submit() {
        val payload = PixQrCodePayload.parse(text)
        when {
            payload == null -> presenter.showInput(text, invalid = true)
            // A code with a charge address, or without a key, gets the unavailable info state
            // instead of a lookup.
            payload.isDynamic || payload.key == null -> presenter.showDynamicUnavailable()
            else -> {
                // The loading model replaces the input until the lookup answers.
                presenter.showLoading()
                disposables.add(service.pixKeyOwner(payload.key).subscribe({ owner ->
                    presenter.showInput(text)
                    // The input is restored first, so returning from the payment shows it again
                    // instead of the loading state.
                    activity.startActivity(payment(activity, payload, owner.name, owner.bank))
                }, { error ->
                    LogUtil.e(error)
                    // Only a WalletApiException with code 404 means the key has no owner; any
                    // other failure reopens the invalid-code dialog.
                    if (error is WalletApiException && error.code == 404) presenter.showRecipientUnavailable()
                    else presenter.showInput(text, invalid = true)
                }))
            }
        }
    }

    companion object {
        const val EXTRA_QR_CODE = "qr_code"

        /** The next screen of a read QR code: its value's, or the confirmation when the code sets the amount. */
        @JvmStatic
        fun payment(activity: Activity, payload: PixQrCodePayload, name: String, bank: String): Intent {
            // With no amount the value sent is 0 cents, which the value screen replaces. An amount
            // of 1050 cents goes unchanged to the confirmation, and an empty owner name falls back
            // to the name in the code.
            val screen = if (payload.amountCents == null) "qrcode.view.QrCodeSendValueEditorActivity"
            else "p2p.confirmation.view.TransferConfirmationActivity"
            // Activities are named as strings, so the target class is resolved only when the
            // intent is started.
            return Intent().setClassName(activity, "com.brasanor.magalupay.$screen")
                .putExtra(TransferConfirmation.EXTRA_KEY, payload.key)
                .putExtra(TransferConfirmation.EXTRA_NAME, name.ifEmpty { payload.name })
                .putExtra(TransferConfirmation.EXTRA_BANK, bank)
                .putExtra(TransferConfirmation.EXTRA_MESSAGE, payload.message)
                .putExtra(TransferConfirmation.EXTRA_VALUE_CENTS, payload.amountCents ?: 0L)
        }
    }
}

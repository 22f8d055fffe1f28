/*
 * Runs the refund value screen. View commands reach SendMoneyInteractor, which keeps the looked-up
 * ReceivedPix and the typed value in cents, calls WalletQrService and the activity, and has
 * SendMoneyPresenter publish one whole SendMoneyViewModel per change. attach subscribes to
 * commands and then starts the lookup. Until a Pix has loaded, Next does nothing and a typed value
 * is only stored.
 */
package mz.s10

import android.app.Activity
import android.content.Intent
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.ButtonModel
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.pix.PixSendMoneyRevisionPresenter
import mz.qrcode.SendValueInteractor
import mz.resources.R
import mz.toolbar.ToolbarConfig
import mz.walletapi.WalletApiException
import mz.walletqr.ReceivedPix
import mz.walletqr.WalletQrService

/** The value of a refund (RefundSendMoneyActivity): how much of a received Pix goes back to its payer. */
interface SendMoneyView {
    val output: Observable<SendMoneyCommand>
}

sealed class SendMoneyCommand {
    /** The typed value, as the value input writes it ("1234.56"). */
    data class ValueChanged(val value: String) : SendMoneyCommand()
    object Next : SendMoneyCommand()
    object Back : SendMoneyCommand()
    object Close : SendMoneyCommand()
    object Dismiss : SendMoneyCommand()
    object InformNewPixKey : SendMoneyCommand()
    object InsufficientFunds : SendMoneyCommand()
}

data class SendMoneyViewModel(
    val title: ToolbarConfig = ToolbarConfig(),
    val buttonLabel: ButtonModel = ButtonModel(),
    val loading: LoadingModel? = null,
    val error: InfoState.ComponentModel? = null
)

class SendMoneyPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject, so the view gets the latest model when it subscribes. Each model replaces
     * the last, so an error model has the default title and button.
     */
    val output: BehaviorSubject<SendMoneyViewModel> = BehaviorSubject.create()

    fun attach() = Unit

    fun detach() = Unit

    fun showLoading() = output.onNext(SendMoneyViewModel(loading = LoadingModel(activity.getString(R.string.loading))))

    /**
     * The toolbar names the payer and the refundable amount in money form. The button's second
     * argument is the valid flag, so the button follows the value check.
     */
    fun showValue(pix: ReceivedPix, valid: Boolean) = output.onNext(
        SendMoneyViewModel(
            title = ToolbarConfig(
                activity.getString(R.string.refund_title, pix.name, PixSendMoneyRevisionPresenter.money(pix.refundableCents))
            ),
            buttonLabel = ButtonModel(activity.getString(R.string.pix_send_action), valid)
        )
    )

    /**
     * Takes string resource ids plus an EventType; the event's value goes to walletInfoState
     * together with an OK label.
     */
    fun showError(title: Int, description: Int, event: EventType) = output.onNext(
        SendMoneyViewModel(
            error = walletInfoState(
                InfoType.Error, activity.getString(title), activity.getString(description), activity.getString(R.string.ok), event.value
            )
        )
    )
}

/**
 * Attach looks up the received Pix ("transaction_id"); a value above zero and up to what is left to give back lets
 * the refund go: Next sends it (with the reason chosen before, "refund_reason") and, once the wallet's server has
 * settled it, shows its outcome on the success screen in this one's place. A refund over the balance is refused.
 */
class SendMoneyInteractor @Inject constructor(
    private val view: SendMoneyView,
    private val presenter: SendMoneyPresenter,
    private val service: WalletQrService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    private var pix: ReceivedPix? = null
    /**
     * The last typed value in cents. It is kept across reloads, so a freshly loaded Pix is checked
     * against what is already typed.
     */
    private var valueCents = 0L
    private val transactionId get() = activity.intent.getStringExtra(RefundReasonsInteractor.EXTRA_TRANSACTION_ID).orEmpty()
    /**
     * Null when the intent has no reason extra; it is still passed to refund unchanged.
     */
    private val reason get() = activity.intent.getStringExtra(RefundReasonsInteractor.EXTRA_REASON)

    fun attach() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
        load()
    }

    /**
     * clear keeps the container reusable. A lookup or refund still in flight is dropped, and its
     * outcome is never shown.
     */
    fun detach() = disposables.clear()

    private fun handle(command: SendMoneyCommand) {
        when (command) {
            is SendMoneyCommand.ValueChanged -> {
                // Every edit replaces the stored value.
                valueCents = SendValueInteractor.cents(command.value)
                // The button is rechecked only once a Pix has loaded. Before that, load makes the
                // same check when its answer arrives.
                pix?.let { presenter.showValue(it, valid(it)) }
            }
            // With no Pix yet, nothing happens. An invalid value reloads the Pix instead of
            // sending, which refreshes the refundable amount and the button.
            SendMoneyCommand.Next -> pix?.let { if (valid(it)) send() else load() }
            // Reloads the Pix, which refreshes the refundable amount and the button's state.
            SendMoneyCommand.InsufficientFunds -> load()
            SendMoneyCommand.Back, SendMoneyCommand.Close, SendMoneyCommand.Dismiss -> activity.finish()
            SendMoneyCommand.InformNewPixKey ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.p2p.pix.view.PixTransferActivity"))
        }
    }

    /**
     * An inclusive range. With refundableCents 5000, the values 1 and 5000 pass while 0 and 5001
     * fail; with refundableCents 0 or below, no value passes.
     */
    private fun valid(pix: ReceivedPix) = valueCents in 1..pix.refundableCents

    private fun load() {
        presenter.showLoading()
        // pix is replaced only on success. After a failed reload the earlier Pix stays, and later
        // edits are still checked against it.
        disposables.add(service.received(transactionId).subscribe({
            pix = it
            presenter.showValue(it, valid(it))
        }, {
            LogUtil.e(it)
            presenter.showError(R.string.error_title, R.string.error_description, EventType.TRANSACTION_LIMIT_EXCEEDED)
        }))
    }

    private fun send() {
        presenter.showLoading()
        // Sends the stored cents, which handle checked with valid() just before calling send.
        disposables.add(service.refund(transactionId, valueCents, reason).subscribe({ feedback ->
            activity.startActivity(
                Intent().setClassName(activity, "com.brasanor.magalupay.p2p.confirmation.view.TransferSuccessActivity")
                    .putExtra("transfer_success_feedback_args", feedback)
            )
            // Finished after the success screen is started, so this screen does not stay beneath
            // it.
            activity.finish()
        }, { error ->
            LogUtil.e(error)
            // A WalletApiException with code 422 gets the refused-refund message and
            // INSUFFICIENT_FUNDS. Any other failure gets the generic error message.
            if (error is WalletApiException && error.code == 422) {
                presenter.showError(R.string.insufficient_title, R.string.refund_refused, EventType.INSUFFICIENT_FUNDS)
            } else {
                presenter.showError(R.string.error_title, R.string.error_description, EventType.TRANSACTION_LIMIT_EXCEEDED)
            }
        }))
    }
}

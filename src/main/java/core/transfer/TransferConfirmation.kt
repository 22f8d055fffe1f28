/*
 * Drives the confirmation screen for a Pix paid from a QR code. The interactor reads the key,
 * receiver, bank, value and message from the starting intent. It turns view commands into
 * presenter and QR service calls and tracks a transfer in progress with the sending flag and a
 * retry budget. The presenter only builds whole ViewModels and pushes them into a BehaviorSubject.
 * The interactor also reads that subject's latest value to know whether an info state is showing.
 * A finished transfer hands its feedback to the success screen and closes this one.
 */
package core.transfer

import android.app.Activity
import android.content.Intent
import com.brasanor.magalupay.infrastructure.pix.transfer.payload.SuccessTransferResponse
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
import mz.pix.PixSendMoneyRevisionPresenter
import mz.resources.R
import mz.review.CardReviewModel
import mz.review.TransactionItem
import mz.toolbar.ToolbarConfig
import mz.transfer.TransferStatusAction
import mz.walletapi.WalletApiException
import mz.walletqr.WalletQrService

/** The confirmation of a Pix to pay (a QR code's): review, send, follow the transfer until the server settles it. */
class TransferConfirmation {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        /** The main button (or an info state's button with nothing else to do): send, when the review shows. */
        object None : Command()
        /**
         * Treated like Back: the review shows again with the exit dialog.
         */
        object SecondaryAction : Command()
        /** The screen shows (again): the review, unless a transfer is under way. */
        object Finish : Command()
        object Back : Command()
        object Cancel : Command()
        object ExitConfirmed : Command()
        /**
         * Asks the server for the given transaction's status; the sending flag does not block it.
         */
        data class Retry(val transactionId: String) : Command()
        data class Navigate(val destination: Destination) : Command()
    }

    enum class Destination { CHOOSE_KEY, WALLET }

    /**
     * One full screen state. Each presenter call builds a new one from defaults, so fields it
     * doesn't set (review card, info state, loading) are cleared rather than kept.
     */
    data class ViewModel(
        val reviewCardModel: CardReviewModel = CardReviewModel(),
        val toolbarConfig: ToolbarConfig = ToolbarConfig(),
        val primaryActionLabel: String? = null,
        val shouldShowExitDialog: Boolean = false,
        val exitDialogDescription: String? = null,
        val loadingModel: LoadingModel? = null,
        val infoState: InfoState.ComponentModel? = null,
        val transactionId: String? = null,
        val retryDelay: Long = 0
    )

    /**
     * The intent extras the interactor reads. A missing string becomes empty (the message stays
     * null), and a missing value becomes 0 cents.
     */
    companion object {
        const val EXTRA_KEY = "pix_key"
        const val EXTRA_NAME = "pix_recipient_name"
        const val EXTRA_BANK = "pix_recipient_bank"
        const val EXTRA_VALUE_CENTS = "pix_value_cents"
        const val EXTRA_MESSAGE = "pix_message"
    }
}

class TransferConfirmationPresenter @Inject constructor(private val activity: Activity) {
    /**
     * Keeps the last model, so a view that subscribes late still gets the current state, and the
     * interactor can read it.
     */
    val output: BehaviorSubject<TransferConfirmation.ViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * The message row is left out when the message is null or empty. The key and bank rows are
     * always there, even when empty.
     */
    fun showReview(name: String, key: String, bank: String, message: String?, valueCents: Long, exitDialog: Boolean = false) =
        output.onNext(
            TransferConfirmation.ViewModel(
                reviewCardModel = CardReviewModel(
                    title = activity.getString(R.string.pix_revision_title),
                    subtitle = name,
                    items = listOfNotNull(
                        TransactionItem(activity.getString(R.string.pix_revision_key), key),
                        TransactionItem(activity.getString(R.string.pix_revision_bank), bank),
                        message?.takeIf { it.isNotEmpty() }?.let { TransactionItem(activity.getString(R.string.message), it) }
                    ),
                    footerKey = activity.getString(R.string.pix_revision_value),
                    footerValue = PixSendMoneyRevisionPresenter.money(valueCents)
                ),
                toolbarConfig = ToolbarConfig(activity.getString(R.string.confirmation_title)),
                primaryActionLabel = activity.getString(R.string.pay),
                shouldShowExitDialog = exitDialog,
                exitDialogDescription = activity.getString(R.string.exit_description)
            )
        )

    /**
     * Only a loading model: the review and any info state disappear while the transfer is sent.
     */
    fun showSending() = output.onNext(TransferConfirmation.ViewModel(loadingModel = LoadingModel(activity.getString(R.string.pix_revision_sending))))

    /**
     * Carries the transaction and the delay before its status is asked again, with nothing else
     * shown.
     */
    fun showProcessing(transactionId: String, retryDelay: Long) =
        output.onNext(TransferConfirmation.ViewModel(transactionId = transactionId, retryDelay = retryDelay))

    /**
     * title, description and button are string resource ids; the event's value goes into the info
     * state with them.
     */
    fun showError(title: Int, description: Int, event: EventType, button: Int) = output.onNext(
        TransferConfirmation.ViewModel(
            infoState = walletInfoState(
                InfoType.Error, activity.getString(title), activity.getString(description), activity.getString(button), event.value
            )
        )
    )
}

/**
 * Finish shows the Pix to pay as the screen was started with (key, receiver, bank, value, message); the main button
 * sends it to the wallet's server, whose answer is a transaction to follow: its status is asked again after the
 * delay it sets until it is settled, and the outcome shows on the success screen in this one's place. Refused
 * (insufficient funds, unknown key) or unsettled transfers show an info state. Back and the secondary button ask
 * before leaving.
 */
class TransferConfirmationInteractor @Inject constructor(
    private val view: TransferConfirmation.View,
    private val presenter: TransferConfirmationPresenter,
    private val service: WalletQrService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * True from send until the transfer ends in success, timeout or failure. While set, review and
     * send are ignored, so the loading or processing state is not replaced.
     */
    private var sending = false
    /**
     * Set from the server's first answer; each PROCESSING status uses one (see status).
     */
    private var retriesLeft = 0
    private var retryDelay = 0L

    private val key get() = activity.intent.getStringExtra(TransferConfirmation.EXTRA_KEY).orEmpty()
    private val name get() = activity.intent.getStringExtra(TransferConfirmation.EXTRA_NAME).orEmpty()
    private val bank get() = activity.intent.getStringExtra(TransferConfirmation.EXTRA_BANK).orEmpty()
    private val message get() = activity.intent.getStringExtra(TransferConfirmation.EXTRA_MESSAGE)
    private val valueCents get() = activity.intent.getLongExtra(TransferConfirmation.EXTRA_VALUE_CENTS, 0)

    fun start() {
        // An error in the view's stream is logged and ends the subscription, so no later commands
        // are handled until start runs again.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear, unlike dispose, leaves the group usable, so start can subscribe again after stop.
     */
    fun stop() = disposables.clear()

    private fun handle(command: TransferConfirmation.Command) {
        when (command) {
            TransferConfirmation.Command.Finish, TransferConfirmation.Command.Cancel -> if (!sending) review()
            // Only the review sends. An info state's button also arrives as None, and the last
            // model's infoState tells the two apart.
            TransferConfirmation.Command.None -> if (!sending && presenter.output.value?.infoState == null) send()
            TransferConfirmation.Command.Back, TransferConfirmation.Command.SecondaryAction -> if (!sending) review(exitDialog = true)
            TransferConfirmation.Command.ExitConfirmed -> activity.finish()
            is TransferConfirmation.Command.Retry -> status(command.transactionId)
            is TransferConfirmation.Command.Navigate -> {
                // Both screens are opened by class name inside the app's package. CLEAR_TOP brings
                // an existing instance forward and closes what lies above it.
                val screen = when (command.destination) {
                    TransferConfirmation.Destination.WALLET -> "homepix.view.HomePixActivity"
                    TransferConfirmation.Destination.CHOOSE_KEY -> "p2p.pix.view.PixTransferActivity"
                }
                activity.startActivity(
                    Intent().setClassName(activity, "com.brasanor.magalupay.$screen").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                activity.finish()
            }
        }
    }

    private fun review(exitDialog: Boolean = false) = presenter.showReview(name, key, bank, message, valueCents, exitDialog)

    private fun send() {
        // Set before the request, so a second tap while it runs is ignored.
        sending = true
        presenter.showSending()
        disposables.add(service.transfer(key, valueCents, message).subscribe({ accepted ->
            val pooling = accepted.poolingOperation
            // An answer without pooling data counts as a 502 failure, which shows the general
            // error.
            if (pooling == null) {
                failed(WalletApiException(502))
            } else {
                retriesLeft = pooling.retry
                retryDelay = pooling.retryTime
                presenter.showProcessing(pooling.transactionId, pooling.retryTime)
            }
        }, ::failed))
    }

    private fun status(transactionId: String) {
        disposables.add(service.transferStatus(transactionId).subscribe({ answer ->
            val feedback = answer.feedback
            when {
                feedback == null -> failed(WalletApiException(502))
                // retriesLeft is decremented only when the status is PROCESSING. With retry = 2:
                // the first PROCESSING checks 2 and asks again (1 left), and the second checks 1
                // (0 left). The third checks 0 and falls through to the timeout below.
                feedback.transactionStatus == TransferStatusAction.PROCESSING && retriesLeft-- > 0 ->
                    presenter.showProcessing(transactionId, retryDelay)
                // Out of retries while still processing: sending is cleared so the screen can be
                // left, and a timeout info state shows.
                feedback.transactionStatus == TransferStatusAction.PROCESSING -> {
                    sending = false
                    presenter.showError(R.string.timeout_title, R.string.timeout_description, EventType.PIX_TRANSFER_REQUESTED, R.string.ok)
                }
                else -> done(feedback.copy(transactionId = transactionId))
            }
        }, ::failed))
    }

    /**
     * Reached for any status other than PROCESSING, with the followed transaction id copied into
     * the feedback. This screen closes once the success screen starts with that feedback as its
     * extra.
     */
    private fun done(feedback: SuccessTransferResponse.Feedback) {
        sending = false
        activity.startActivity(
            Intent().setClassName(activity, "com.brasanor.magalupay.p2p.confirmation.view.TransferSuccessActivity")
                .putExtra("transfer_success_feedback_args", feedback)
        )
        activity.finish()
    }

    private fun failed(error: Throwable) {
        LogUtil.e(error)
        sending = false
        // A WalletApiException's code picks the message: 404 is an unavailable receiver and 422 a
        // refused transfer. Any other code, the 502 used above, or an error of another type shows
        // the general error, whose button tries again.
        when ((error as? WalletApiException)?.code) {
            404 -> presenter.showError(
                R.string.qr_recipient_title, R.string.qr_recipient_description, EventType.PIX_RECIPIENT_UNAVAILABILITY, R.string.ok
            )
            422 -> presenter.showError(
                R.string.refused_title, R.string.refused_description, EventType.PIX_LIMIT_EXCEEDED, R.string.ok
            )
            else -> presenter.showError(R.string.error_title, R.string.error_description, EventType.RETRY, R.string.pix_try_again)
        }
    }
}

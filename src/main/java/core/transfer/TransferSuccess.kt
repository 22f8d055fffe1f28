/*
 * Shows the feedback of a finished transfer and leads on to its receipt. The interactor turns view
 * commands into presenter updates or screen changes. The presenter maps the transfer's feedback to
 * a FeedbackModel and keeps the latest one in a BehaviorSubject.
 */
package core.transfer

import android.app.Activity
import android.content.Intent
import com.brasanor.magalupay.infrastructure.pix.transfer.payload.SuccessTransferResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.feedback.FeedbackModel
import mz.logging.LogUtil
import mz.pix.toFeedbackModel

class TransferSuccess {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        /**
         * A null feedback shows nothing.
         */
        data class Load(val feedback: SuccessTransferResponse.Feedback?) : Command()
        data class Done(val transactionId: String) : Command()
        object Back : Command()
    }

    data class ViewModel(val feedback: FeedbackModel)
}

class TransferSuccessPresenter @Inject constructor() {
    /**
     * Replays the last model to a view that subscribes after Load.
     */
    val output: BehaviorSubject<TransferSuccess.ViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun show(feedback: SuccessTransferResponse.Feedback) = output.onNext(TransferSuccess.ViewModel(feedback.toFeedbackModel()))
}

/** Load shows the transfer's feedback; Done opens the receipt of the finished transfer; Back closes the screen. */
class TransferSuccessInteractor @Inject constructor(
    private val view: TransferSuccess.View,
    private val presenter: TransferSuccessPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear keeps the group usable for a later start.
     */
    fun stop() = disposables.clear()

    private fun handle(command: TransferSuccess.Command) {
        when (command) {
            is TransferSuccess.Command.Load -> command.feedback?.let(presenter::show)
            is TransferSuccess.Command.Done -> {
                // The receipt gets the transaction id and "extra_pix_receipt_home" set to true.
                // This screen then closes, so back from the receipt does not return here.
                activity.startActivity(
                    Intent().setClassName(activity, "com.brasanor.magalupay.p2p.receipt.view.PixReceiptActivity")
                        .putExtra("transaction_id", command.transactionId)
                        .putExtra("extra_pix_receipt_home", true)
                )
                activity.finish()
            }
            TransferSuccess.Command.Back -> activity.finish()
        }
    }
}

/*
 * Shows the outcome of a finished Pix transfer. On Load the interactor reads the parcelable
 * feedback from the starting intent, and the presenter maps it to a FeedbackModel for the view.
 * Nothing else is fetched, so the screen depends wholly on that extra. The mapping turns every
 * missing text into an empty string. It treats only a type equal to "credit", in any letter case,
 * as a credit; anything else is a debit.
 */
package mz.pix

import android.app.Activity
import com.brasanor.magalupay.infrastructure.pix.transfer.payload.SuccessTransferResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.feedback.FeedbackModel
import mz.feedback.FeedbackType
import mz.logging.LogUtil
import mz.resources.R

class PixSendMoneySuccessContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Load : Command()
    }

    data class ViewModel(val feedback: FeedbackModel)
}

class PixSendMoneySuccessPresenter @Inject constructor() {
    val output: BehaviorSubject<PixSendMoneySuccessContract.ViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Only the mapped model reaches the view; the raw feedback is not kept.
     */
    fun show(feedback: SuccessTransferResponse.Feedback) =
        output.onNext(PixSendMoneySuccessContract.ViewModel(feedback.toFeedbackModel()))
}

/** Load shows the feedback of the transfer the screen was started with ("transfer_success_feedback_args"). */
class PixSendMoneySuccessInteractor @Inject constructor(
    private val view: PixSendMoneySuccessContract.View,
    private val presenter: PixSendMoneySuccessPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixSendMoneySuccessContract.Command) {
        when (command) {
            // If the extra is missing, the result is null and nothing is emitted, so the view gets
            // no model.
            PixSendMoneySuccessContract.Command.Load ->
                activity.intent.getParcelableExtra<SuccessTransferResponse.Feedback>(FEEDBACK_ARGS)?.let(presenter::show)
        }
    }

    companion object {
        /**
         * Must match the extra name the revision interactor puts the feedback under.
         */
        const val FEEDBACK_ARGS = "transfer_success_feedback_args"
    }
}

/** The transfer's feedback, as the backend wrote it, on the feedback component's lines. */
fun SuccessTransferResponse.Feedback.toFeedbackModel() = FeedbackModel(
    image = R.drawable.feedback_success,
    title = titleStatus.orEmpty(),
    description = descriptionStatus.orEmpty(),
    operationTitle = operationType?.title.orEmpty(),
    cardInfoTitle = operationValue?.title.orEmpty(),
    primaryAction = btnPrimary.orEmpty(),
    secondaryAction = btnSecondary.orEmpty(),
    type = if (type.equals("credit", true)) FeedbackType.CREDIT else FeedbackType.DEBIT,
    timeTitle = operationTime?.title.orEmpty(),
    operation = operationType?.description.orEmpty(),
    cardInfo = operationValue?.description.orEmpty(),
    time = operationTime?.description.orEmpty()
)

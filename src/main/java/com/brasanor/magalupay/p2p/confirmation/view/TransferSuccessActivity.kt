/*
 * Shows the result of a transfer. It reads an optional feedback parcel from the launching intent,
 * starts the interactor and presenter, and then sends Load with that parcel. Each view model from
 * the presenter binds the feedback component, whose two buttons become commands. The primary
 * button sends Done with the transaction id only for a finished transaction, and goes Back
 * otherwise.
 */
package com.brasanor.magalupay.p2p.confirmation.view

import android.os.Bundle
import com.brasanor.components.feedback.FeedbackComponent
import com.brasanor.magalupay.infrastructure.pix.transfer.payload.SuccessTransferResponse
import dagger.android.DispatchingAndroidInjector
import mz.subjects.ActionSubject
import core.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import mz.base.BaseActivity
import core.resources.R
import mz.transfer.TransferStatusAction as TransactionStatus
import core.transfer.TransferSuccess
import core.transfer.TransferSuccessInteractor
import core.transfer.TransferSuccessPresenter
import mz.logging.LogUtil
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject

internal class TransferSuccessActivity : BaseActivity(R.layout.activity_transfer_success),
    HasAndroidInjector,
    TransferSuccess.View {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: TransferSuccessInteractor

    @Inject
    lateinit var presenter: TransferSuccessPresenter

    @Inject
    lateinit var subs: CompositeDisposable

    override val output = ActionSubject.create<TransferSuccess.Command>()
    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private val feedbackView: FeedbackComponent
        get() = findViewById(R.id.feedback)

    /**
     * Evaluated once on first use; it is null when there is no intent or when the extra is absent.
     */
    private val feedbackArgs: SuccessTransferResponse.Feedback? by lazy {
        intent?.let {
            when {
                it.hasExtra("transfer_success_feedback_args") -> {
                    it.getParcelableExtra<SuccessTransferResponse.Feedback>("transfer_success_feedback_args")
                }
                else -> null
            }
        }
    }

    /**
     * Load is sent last, after the presenter subscription and both start calls, so the view is
     * already listening when the presenter answers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        subs.addTo(
            presenter.output.subscribe(
                { render(it) },
                { LogUtil.e(it) }
            )
        )

        interactor.start()
        presenter.start()

        output.accept(TransferSuccess.Command.Load(feedbackArgs))
    }

    /**
     * Stops both collaborators, then disposes the presenter subscription held in subs.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        subs.dispose()
    }

    /**
     * Rebinds the component with new action callbacks on each view model, so the latest binding
     * handles the clicks.
     */
    private fun render(viewModel: TransferSuccess.ViewModel) {
        feedbackView.bind(viewModel.feedback, object : FeedbackComponent.FeedbackActions {
            override fun onPrimaryAction() {
                onFeedbackConfirmed()
            }

            override fun onSecondaryAction() {
                output.accept(TransferSuccess.Command.Back)
            }
        })
    }

    override fun onBackPressed() {
        output.accept(TransferSuccess.Command.Back)
    }

    /**
     * A null feedbackArgs or any status other than FINISHED sends Back. A FINISHED status with a
     * null transactionId sends nothing.
     */
    private fun onFeedbackConfirmed() {
        if (feedbackArgs?.transactionStatus == TransactionStatus.FINISHED) {
            feedbackArgs?.transactionId?.let {
                output.accept(TransferSuccess.Command.Done(it))
            }
        } else {
            output.accept(TransferSuccess.Command.Back)
        }
    }
}

/*
 * Shows the Pix review card and sends the transfer. Commands from the view reach the interactor.
 * It reads the recipient name, key, bank and value from the starting intent each time it needs
 * them and asks the presenter to rebuild the card. Sending redraws the same card with a loading
 * overlay. It then either opens the success screen with the server's feedback and finishes, or
 * redraws the card without loading and shows a toast.
 */
package mz.pix

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import core.pixtransfer.PixTransferKeys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.review.CardReviewModel
import mz.review.TransactionItem
import mz.walletapi.WalletService

class PixSendMoneyRevisionContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Load : Command()
        object Next : Command()
        object Cancel : Command()
    }

    data class ViewModel(val card: CardReviewModel, val loading: LoadingModel? = null)

    companion object {
        /** The value to send, in cents (with the recipient's extras of PixTransferKeys). */
        const val EXTRA_VALUE_CENTS = "pix_value_cents"
    }
}

class PixSendMoneyRevisionPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixSendMoneyRevisionContract.ViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Rebuilds the whole card on every call; only when loading is true does the model carry a
     * LoadingModel with the sending text.
     */
    fun show(name: String, key: String, bank: String, valueCents: Long, loading: Boolean = false) = output.onNext(
        PixSendMoneyRevisionContract.ViewModel(
            CardReviewModel(
                title = activity.getString(R.string.pix_revision_title),
                subtitle = name,
                items = listOf(
                    TransactionItem(activity.getString(R.string.pix_revision_key), key),
                    TransactionItem(activity.getString(R.string.pix_revision_bank), bank)
                ),
                footerKey = activity.getString(R.string.pix_revision_value),
                footerValue = money(valueCents)
            ),
            if (loading) LoadingModel(activity.getString(R.string.pix_revision_sending), true) else null
        )
    )

    companion object {
        // Formats cents as Brazilian reais by dividing by 100.0, so 150099 becomes 1.500,99 with
        // the currency sign. A new formatter is built on each call.
        fun money(cents: Long): String = NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(cents / 100.0)
    }
}

/**
 * Load shows the Pix to confirm (recipient, key, bank, value, as the screen was started with); Next sends it and,
 * once the wallet's server has its outcome, shows it on the success screen (TransferSuccessActivity) in this one's
 * place; a failure says so and leaves the review to try again; Cancel closes.
 */
class PixSendMoneyRevisionInteractor @Inject constructor(
    private val view: PixSendMoneyRevisionContract.View,
    private val presenter: PixSendMoneyRevisionPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    private val key get() = activity.intent.getStringExtra(PixTransferKeys.EXTRA_KEY).orEmpty()
    private val name get() = activity.intent.getStringExtra(PixTransferKeys.EXTRA_NAME).orEmpty()
    private val bank get() = activity.intent.getStringExtra(PixTransferKeys.EXTRA_BANK).orEmpty()
    /**
     * Falls back to 0 when the extra is missing, so the card then shows a zero value.
     */
    private val valueCents get() = activity.intent.getLongExtra(PixSendMoneyRevisionContract.EXTRA_VALUE_CENTS, 0)

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixSendMoneyRevisionContract.Command) {
        when (command) {
            PixSendMoneyRevisionContract.Command.Load -> presenter.show(name, key, bank, valueCents)
            PixSendMoneyRevisionContract.Command.Next -> send()
            PixSendMoneyRevisionContract.Command.Cancel -> activity.finish()
        }
    }

    private fun send() {
        // Redrawn with loading first, so the same card stays visible under the overlay while the
        // request runs.
        presenter.show(name, key, bank, valueCents, loading = true)
        disposables.add(service.transfer(key, valueCents).subscribe({ feedback ->
            activity.startActivity(
                Intent().setClassName(activity, "com.brasanor.magalupay.p2p.confirmation.view.TransferSuccessActivity")
                    .putExtra("transfer_success_feedback_args", feedback)
            )
            // Finishing takes the review off the back stack, so going back from the success screen
            // does not land on a transfer that was already sent.
            activity.finish()
        }, { error ->
            LogUtil.e(error)
            // Redrawn without loading, so the review is usable again and Next can send once more.
            presenter.show(name, key, bank, valueCents)
            Toast.makeText(activity, R.string.pix_revision_failed, Toast.LENGTH_LONG).show()
        }))
    }
}

/*
 * Runs the refund-reason screen. The view's commands go to RefundReasonsInteractor, which calls
 * WalletService and the activity and tells RefundReasonsPresenter what to show; each update is one
 * RefundReasonsViewModel that replaces the last. attach must run before any command is seen. A
 * load must succeed before a selection can act, because SelectReason looks up its reason by index
 * in the reasons that load returned.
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
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.walletapi.RefundReasonsResponse
import mz.walletapi.WalletService

sealed class RefundReasonsCommand {
    object Load : RefundReasonsCommand()
    object Back : RefundReasonsCommand()
    data class SelectReason(val index: Int) : RefundReasonsCommand()
}

data class RefundReasonsViewModel(
    val loading: LoadingModel? = null,
    val error: InfoState.ComponentModel? = null,
    val title: String = "",
    val listTitle: String = "",
    val reasons: List<String>? = null
)

interface RefundReasonsView {
    val output: Observable<RefundReasonsCommand>
}

class RefundReasonsPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject, so a view that subscribes late still gets the latest model. Each model
     * sets only its own fields: the loading one, for example, has an empty title and null reasons.
     */
    val output: BehaviorSubject<RefundReasonsViewModel> = BehaviorSubject.create()

    fun attach() = Unit

    fun detach() = Unit

    fun showLoading() = output.onNext(RefundReasonsViewModel(loading = LoadingModel()))

    fun showReasons(reasons: RefundReasonsResponse) =
        output.onNext(RefundReasonsViewModel(title = reasons.title, listTitle = reasons.listTitle, reasons = reasons.reasons))

    fun showError() = output.onNext(
        RefundReasonsViewModel(
            error = walletInfoState(
                InfoType.Error,
                activity.getString(R.string.pix_error_title),
                activity.getString(R.string.pix_error_description),
                activity.getString(R.string.wallet_try_again),
                EventType.RETRY.value
            )
        )
    )
}

/**
 * Load asks the wallet's server why the received Pix ("transaction_id") can be given back; the chosen reason goes
 * on, with the transaction, to the refund's value screen (RefundSendMoneyActivity); Back closes.
 */
class RefundReasonsInteractor @Inject constructor(
    private val view: RefundReasonsView,
    private val presenter: RefundReasonsPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    private var reasons: List<String> = emptyList()
    /**
     * Read from the activity's intent on every use. A missing extra gives an empty id, which is
     * still sent to the service and passed on.
     */
    private val transactionId: String get() = activity.intent.getStringExtra(EXTRA_TRANSACTION_ID).orEmpty()

    fun attach() {
        // Commands are handled only between attach and detach. An error from the command stream is
        // logged and ends that subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear rather than dispose keeps the container usable, so attach can subscribe again. It also
     * drops a reasons request still in flight, whose answer is then never shown; reasons itself
     * survives.
     */
    fun detach() = disposables.clear()

    private fun handle(command: RefundReasonsCommand) {
        when (command) {
            RefundReasonsCommand.Load -> {
                presenter.showLoading()
                disposables.add(service.refundReasons(transactionId).subscribe({
                    // Stored so that a later SelectReason can turn a row's index back into its
                    // text.
                    reasons = it.reasons
                    presenter.showReasons(it)
                }, { LogUtil.e(it); presenter.showError() }))
            }
            is RefundReasonsCommand.SelectReason -> reasons.getOrNull(command.index)?.let { reason ->
                activity.startActivity(
                    Intent().setClassName(activity, "com.brasanor.magalupay.p2p.refund.view.RefundSendMoneyActivity")
                        .putExtra(EXTRA_TRANSACTION_ID, transactionId)
                        .putExtra(EXTRA_REASON, reason)
                )
            }
            RefundReasonsCommand.Back -> activity.finish()
        }
    }

    companion object {
        const val EXTRA_TRANSACTION_ID = "transaction_id"
        const val EXTRA_REASON = "refund_reason"
    }
}

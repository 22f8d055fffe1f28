/*
 * Runs the statement screen. The view emits commands; the interactor loads the timeline from the
 * service or finishes the activity; the presenter turns the response or a failure into one view
 * model on a BehaviorSubject. Each state replaces the last one whole, so loading, error and items
 * never appear together. An entry whose id has the receipt prefix gets an in-app action holding
 * that id, and when it comes back as OpenItem the interactor starts the receipt screen with it.
 */
package mz.timeline

import android.app.Activity
import android.content.Intent
import com.brasanor.component.model.ActionParams
import com.brasanor.component.model.InAppValue
import com.brasanor.component.model.ModuleAction
import com.brasanor.component.model.ModuleAnalytics
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.card.Card
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.wallethome.TimelineResponse
import mz.wallethome.WalletHomeService

/** What the statement asks for: (re)load it, leave, or open an entry (its receipt). */
sealed class Command {
    object Load : Command()
    object Back : Command()
    /**
     * Only params.timelineItemId is used; if params or that id is null, the command does nothing.
     */
    data class OpenItem(val params: ActionParams?, val analytics: ModuleAnalytics?) : Command()
}

interface TimelineView {
    val output: Observable<Command>
}

/** The loading (when set), else the error (when set), else the statement's cards. */
data class TimelineViewModel(
    val loadingModel: LoadingModel? = null,
    val infoStateModel: InfoState.ComponentModel? = null,
    val items: List<Card> = emptyList()
)

/** Draws the account's statement: one card an entry; an entry with a receipt opens it. */
class TimelinePresenter @Inject constructor(private val activity: Activity) {

    /**
     * A BehaviorSubject, so a view that subscribes after a load still receives the last state.
     */
    val output: BehaviorSubject<TimelineViewModel> = BehaviorSubject.create()

    fun loading() = output.onNext(TimelineViewModel(loadingModel = LoadingModel()))

    fun show(timeline: TimelineResponse) = output.onNext(
        TimelineViewModel(items = timeline.items.map { entry ->
            ItemCard(
                entry.title,
                entry.description,
                entry.date,
                if (entry.id.startsWith(RECEIPT_PREFIX)) {
                    // startsWith is case-sensitive: "PIX123" gets an action carrying its id, while
                    // "pix123" and other ids get none and are not tappable.
                    ModuleAction.InAppAction(InAppValue.TIMELINE_ITEM, null, ActionParams(timelineItemId = entry.id))
                } else null
            )
        })
    )

    fun error() = output.onNext(
        TimelineViewModel(
            infoStateModel = walletInfoState(
                InfoType.Error,
                activity.getString(R.string.home_error_title),
                activity.getString(R.string.timeline_error_description),
                activity.getString(R.string.wallet_try_again),
                EventType.RETRY.value
            )
        )
    )

    private companion object {
        /** the Pix transfers' ids: the entries that have a receipt */
        const val RECEIPT_PREFIX = "PIX"
    }
}

class TimelineInteractor @Inject constructor(
    private val view: TimelineView,
    private val presenter: TimelinePresenter,
    private val service: WalletHomeService,
    private val activity: Activity
) {
    private val subs = CompositeDisposable()

    fun start() {
        // An error on the command stream is only logged, and it ends the subscription.
        subs += view.output.subscribe(::handle, LogUtil::e)
    }

    private fun handle(command: Command) {
        when (command) {
            Command.Load -> load()
            Command.Back -> activity.finish()
            is Command.OpenItem -> command.params?.timelineItemId?.let { openReceipt(it) }
        }
    }

    private fun load() {
        presenter.loading()
        // A success maps the response into cards; a failure is logged and replaces the loading
        // state with the error state.
        subs += service.timeline().subscribe(presenter::show) {
            LogUtil.e(it)
            presenter.error()
        }
    }

    /**
     * The receipt activity is named by class within this app's package, and the entry id is passed
     * as the transaction_id extra.
     */
    private fun openReceipt(transactionId: String) = activity.startActivity(
        Intent().setClassName(activity, "com.brasanor.magalupay.p2p.receipt.view.P2PReceiptStartActivity")
            .putExtra("transaction_id", transactionId)
    )
}

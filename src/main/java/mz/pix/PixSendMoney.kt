/*
 * Runs the Pix value entry screen. The view emits commands, the interactor keeps the typed value
 * and the last loaded balance in cents, and the presenter rebuilds the whole view model on every
 * update. Each view model starts from the same base (a title with the recipient name, the button
 * text and the value) and adds at most one of balance, loading or error. The balance is fetched on
 * Retry, and on Next or a closed dialog when none is known yet. start must subscribe before
 * commands flow, and stop also disposes any balance request in flight.
 */
package mz.pix

import android.app.Activity
import android.content.Intent
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import core.pixtransfer.PixTransferKeys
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
import mz.walletapi.WalletService

class PixSendMoneyContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Retry : Command()
        object Next : Command()
        object Back : Command()
        object Dismiss : Command()
        object Info : Command()
        object InsufficientFunds : Command()
        data class InputChanged(val value: String) : Command()
    }

    data class ViewModel(
        val title: ToolbarConfig,
        val buttonText: String,
        val inputValue: String,
        val balance: String? = null,
        val loading: LoadingModel? = null,
        val error: InfoState.ComponentModel? = null
    )
}

class PixSendMoneyPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject, so the view gets the latest state as soon as it subscribes.
     */
    val output: BehaviorSubject<PixSendMoneyContract.ViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    private fun base(name: String, valueCents: Long) = PixSendMoneyContract.ViewModel(
        title = ToolbarConfig(ToolbarStyle.CHILD, activity.getString(R.string.pix_send_title, name)),
        buttonText = activity.getString(R.string.pix_send_action),
        inputValue = valueCents.toString()
    )

    fun showLoading(name: String, valueCents: Long) = output.onNext(base(name, valueCents).copy(loading = LoadingModel()))

    /**
     * The balance text uses the revision presenter's reais formatter, so 12345 cents shows as
     * 123,45 with the currency sign.
     */
    fun showValue(name: String, valueCents: Long, balanceCents: Long) =
        output.onNext(base(name, valueCents).copy(balance = PixSendMoneyRevisionPresenter.money(balanceCents)))

    fun showInsufficientFunds(name: String, valueCents: Long) = output.onNext(
        base(name, valueCents).copy(
            error = walletInfoState(
                InfoType.Warning,
                activity.getString(R.string.pix_insufficient_title),
                activity.getString(R.string.pix_insufficient_description),
                activity.getString(R.string.pix_insufficient_button),
                EventType.INSUFFICIENT_FUNDS.value
            )
        )
    )

    fun showError(name: String, valueCents: Long) = output.onNext(
        base(name, valueCents).copy(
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
 * The value to send to the key the screen was started with: Retry (the start, or "try again") loads the balance;
 * the typed value goes on to the review (PixSendMoneyRevisionActivity) when it is more than zero and no more than
 * the balance, else the screen says the balance is short and its button returns to the value; Back, or informing
 * another key, closes.
 */
class PixSendMoneyInteractor @Inject constructor(
    private val view: PixSendMoneyContract.View,
    private val presenter: PixSendMoneyPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * Read from the intent on every access; if the extra is absent, the name is empty.
     */
    private val name get() = activity.intent.getStringExtra(PixTransferKeys.EXTRA_NAME).orEmpty()
    /**
     * Set on each InputChanged from the typed text. "12.5" becomes 1250, and "10.999" becomes 1099
     * because toLong drops the extra fraction. Text that BigDecimal cannot parse, such as "12,50",
     * gives 0.
     */
    private var valueCents = 0L
    /**
     * Null until a balance request succeeds. Next and the dialog commands use it to decide whether
     * a fetch is needed.
     */
    private var balanceCents: Long? = null

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixSendMoneyContract.Command) {
        when (command) {
            PixSendMoneyContract.Command.Retry -> loadBalance()
            is PixSendMoneyContract.Command.InputChanged ->
                valueCents = command.value.toBigDecimalOrNull()?.movePointRight(2)?.toLong() ?: 0L
            PixSendMoneyContract.Command.Next -> next()
            // With a known balance, the value screen is shown again with no request; otherwise the
            // balance is loaded.
            PixSendMoneyContract.Command.InsufficientFunds, PixSendMoneyContract.Command.Dismiss ->
                balanceCents?.let { presenter.showValue(name, valueCents, it) } ?: loadBalance()
            PixSendMoneyContract.Command.Back, PixSendMoneyContract.Command.Info -> activity.finish()
        }
    }

    private fun loadBalance() {
        presenter.showLoading(name, valueCents)
        disposables.add(service.balance().subscribe({
            balanceCents = it.balanceCents
            presenter.showValue(name, valueCents, it.balanceCents)
        }, { LogUtil.e(it); presenter.showError(name, valueCents) }))
    }

    /**
     * Opens the review with a copy of this screen's intent, so its extras such as the name and key
     * travel on, retargeted to the review screen and given the value in cents.
     */
    private fun next() {
        // Without a balance, Next only loads it, and the user must press Next again to go on.
        val balance = balanceCents ?: return loadBalance()
        when {
            // A value of zero or less does nothing and leaves the screen as it is.
            valueCents <= 0 -> Unit
            valueCents > balance -> presenter.showInsufficientFunds(name, valueCents)
            else -> activity.startActivity(
                Intent(activity.intent).setClassName(activity, "com.brasanor.magalupay.p2p.pix.view.PixSendMoneyRevisionActivity")
                    .putExtra(PixSendMoneyRevisionContract.EXTRA_VALUE_CENTS, valueCents)
            )
        }
    }
}

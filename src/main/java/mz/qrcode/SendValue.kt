/*
 * Runs the value screen for a Pix code that sets no amount. SendValueInteractor loads the wallet
 * balance, keeps the typed value in cents and checks it against the balance on Next, while
 * SendValuePresenter renders each state as a SendValueViewModel. The payee name comes from the
 * incoming intent, and that same intent is forwarded, with the value added, to the next screen.
 * Until the balance has loaded, typed values are stored but neither shown nor submitted.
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
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.pix.PixSendMoneyRevisionPresenter
import mz.resources.R
import mz.toolbar.ToolbarConfig
import mz.walletapi.WalletService

/** The value screen of a QR code that sets no amount (QrCodeSendValueEditorActivity). */
interface SendValueView {
    val output: Observable<SendValueCommand>
}

sealed class SendValueCommand {
    object Start : SendValueCommand()
    object Next : SendValueCommand()
    object Back : SendValueCommand()
    object Close : SendValueCommand()
    object InformPixKey : SendValueCommand()
    /** The typed value, as the value input writes it ("1234.56"). */
    data class ValueChanged(val value: String) : SendValueCommand()
}

/**
 * Every field has a default, so each presenter method sets only what its own state shows.
 */
data class SendValueViewModel(
    private val toolbar: ToolbarConfig = ToolbarConfig(),
    private val button: ButtonModel = ButtonModel(),
    private val loading: LoadingModel? = null,
    private val infoState: InfoState.ComponentModel? = null
) {
    fun toolbarModel() = toolbar
    fun buttonModel() = button
    fun loadingModel() = loading
    fun infoStateModel() = infoState
}

class SendValuePresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<SendValueViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun showLoading() = output.onNext(SendValueViewModel(loading = LoadingModel(activity.getString(R.string.loading))))

    /**
     * The toolbar shows the payee's name and the balance formatted by
     * PixSendMoneyRevisionPresenter.money; valid only enables the button.
     */
    fun showValue(name: String, balanceCents: Long, valid: Boolean) = output.onNext(
        SendValueViewModel(
            toolbar = ToolbarConfig(
                activity.getString(R.string.send_value_title, name, PixSendMoneyRevisionPresenter.money(balanceCents))
            ),
            button = ButtonModel(activity.getString(R.string.pix_next), valid)
        )
    )

    fun showInsufficientBalance(balanceCents: Long) = output.onNext(
        SendValueViewModel(
            infoState = walletInfoState(
                InfoType.Warning,
                activity.getString(R.string.insufficient_title),
                activity.getString(R.string.insufficient_description, PixSendMoneyRevisionPresenter.money(balanceCents)),
                activity.getString(R.string.change_value),
                EventType.INSUFFICIENT_BALANCE.value
            )
        )
    )

    /**
     * Used when the balance fails to load; the info state's event is the literal "close".
     */
    fun showError() = output.onNext(
        SendValueViewModel(
            infoState = walletInfoState(
                InfoType.Error,
                activity.getString(R.string.error_title),
                activity.getString(R.string.error_description),
                activity.getString(R.string.ok),
                "close"
            )
        )
    )
}

/**
 * Start loads the balance; a value goes on only when it is above zero and within the balance (more than the
 * balance says so and lets the value be changed); Next goes on with it to the payment's message, then its confirmation.
 */
class SendValueInteractor @Inject constructor(
    private val view: SendValueView,
    private val presenter: SendValuePresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * Stays null until the balance loads; both ValueChanged and Next depend on it.
     */
    private var balanceCents: Long? = null
    private var valueCents: Long = 0
    /**
     * Read from the intent on every use; QrCodeManualInteractor.payment puts it there.
     */
    private val name get() = activity.intent.getStringExtra(TransferConfirmation.EXTRA_NAME).orEmpty()

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: SendValueCommand) {
        when (command) {
            SendValueCommand.Start -> load()
            is SendValueCommand.ValueChanged -> {
                // A value typed before the balance arrives is kept, and load's success is the
                // first to render it.
                valueCents = cents(command.value)
                balanceCents?.let { presenter.showValue(name, it, valueCents > 0) }
            }
            SendValueCommand.Next -> next()
            SendValueCommand.Back, SendValueCommand.Close -> activity.finish()
            SendValueCommand.InformPixKey ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.p2p.pix.view.PixTransferActivity"))
        }
    }

    private fun load() {
        presenter.showLoading()
        disposables.add(service.balance().subscribe({
            balanceCents = it.balanceCents
            presenter.showValue(name, it.balanceCents, valueCents > 0)
        }, {
            LogUtil.e(it)
            // A failed load leaves balanceCents null, so Next does nothing afterwards.
            presenter.showError()
        }))
    }

    private fun next() {
        // Without a balance, Next is ignored; a value of zero or less is also ignored, matching
        // the disabled button.
        val balance = balanceCents ?: return
        // Intent(activity.intent) copies the extras received from payment, so key, name, bank and
        // message travel on, and the value replaces the 0 put there.
        when {
            valueCents <= 0 -> Unit
            // A value equal to the balance passes; 10001 cents against a balance of 10000 shows
            // the insufficient state.
            valueCents > balance -> presenter.showInsufficientBalance(balance)
            else -> activity.startActivity(
                Intent(activity.intent).setClassName(activity, "com.brasanor.magalupay.p2p.confirmation.view.PixTransferDescriptionActivity")
                    .putExtra(TransferConfirmation.EXTRA_VALUE_CENTS, valueCents)
            )
        }
    }

    /**
     * Digits past the cents are cut: "12.349" gives 1234, "0.009" gives 0, "-5" gives -500, and ""
     * gives 0.
     */
    companion object {
        /** Cents of a value as the value input writes it ("1234.56"); 0 when it doesn't read. */
        @JvmStatic
        fun cents(value: String): Long =
            value.toBigDecimalOrNull()?.movePointRight(2)?.setScale(0, java.math.RoundingMode.DOWN)?.toLong() ?: 0L
    }
}

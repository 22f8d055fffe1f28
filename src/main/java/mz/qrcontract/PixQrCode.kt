/*
 * Backs the Pix home's QR code screen: it fetches the account's Pix keys, then offers paying a QR
 * code or charging with one. Commands from the view reach handle only while start's subscription
 * lives. Init shows a loading state and calls WalletService. On success it records whether any key
 * is available and then shows the cards; on failure it shows the error state. The hasKey flag is
 * the only state shared between the key lookup and later Select commands, so charging is gated on
 * the most recent successful lookup. The presenter turns each step into one ViewModel on a
 * BehaviorSubject.
 */
package mz.qrcontract

import android.app.Activity
import android.content.Intent
import app.pix.KeyStatus
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.biggroup.BigGroupModel
import mz.biggroup.PixTransferOption
import mz.header.Header
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.walletapi.WalletService

/** The QR code screen of the Pix home (PixQrCodeActivity): pay a QR code, or charge with one of the account's. */
class PixQrCodeContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Init : Command()
        object Back : Command()
        object Manager : Command()
        data class Select(val option: PixTransferOption) : Command()
    }

    /**
     * Only one of these is current at a time: Content carries the loading model, Error an info
     * state with its action, and Cards the options.
     */
    sealed class ViewModel {
        data class Content(val model: LoadingModel) : ViewModel()
        data class Error(val model: InfoState.ComponentModel) : ViewModel()
        data class Cards(val header: Header, val pixCardGroup: BigGroupModel) : ViewModel()
    }

    interface Presenter {
        val output: Observable<ViewModel>
        fun start()
        fun stop()
    }

    interface Interactor {
        fun start()
        fun stop()
    }
}

class PixQrCodePresenter @Inject constructor(private val activity: Activity) : PixQrCodeContract.Presenter {
    override val output: BehaviorSubject<PixQrCodeContract.ViewModel> = BehaviorSubject.create()

    override fun start() = Unit

    override fun stop() = Unit

    fun showLoading() = output.onNext(PixQrCodeContract.ViewModel.Content(LoadingModel(activity.getString(R.string.loading))))

    /**
     * The cards are built from the interactor's OPTIONS in list order. The ids are kept, so a
     * later Select can be matched against CHARGE.
     */
    fun showCards() = output.onNext(
        PixQrCodeContract.ViewModel.Cards(
            Header(activity.getString(R.string.qr_title)),
            BigGroupModel(
                activity.getString(R.string.qr_options),
                PixQrCodeInteractor.OPTIONS.map { (id, title, description) ->
                    PixTransferOption(id, activity.getString(title), activity.getString(description))
                }
            )
        )
    )

    /**
     * This is shown when charging is chosen without an available key. Its action carries the
     * key-manager event rather than the retry event.
     */
    fun showNoKey() = output.onNext(
        PixQrCodeContract.ViewModel.Error(
            walletInfoState(
                InfoType.Info,
                activity.getString(R.string.qr_no_key_title),
                activity.getString(R.string.qr_no_key_description),
                activity.getString(R.string.qr_no_key_action),
                EventType.PIX_KEY_MANAGER.value,
                activity.getString(R.string.pix_back)
            )
        )
    )

    /**
     * Its action carries the retry event, and, like the no-key state, it also passes a back label.
     */
    fun showError() = output.onNext(
        PixQrCodeContract.ViewModel.Error(
            walletInfoState(
                InfoType.Error,
                activity.getString(R.string.error_title),
                activity.getString(R.string.error_description),
                activity.getString(R.string.pix_try_again),
                EventType.RETRY.value,
                activity.getString(R.string.pix_back)
            )
        )
    )
}

/**
 * Init looks up the account's Pix keys and shows the options: paying a QR code, or charging with a QR code of the
 * account's, which needs a registered key (without one, the key manager is offered). Back closes.
 */
class PixQrCodeInteractor @Inject constructor(
    private val view: PixQrCodeContract.View,
    private val presenter: PixQrCodePresenter,
    private val service: WalletService,
    private val activity: Activity
) : PixQrCodeContract.Interactor {
    private val disposables = CompositeDisposable()
    /**
     * Stays false until a key lookup succeeds. A charge Select made while loading, or after a
     * failed lookup, therefore shows the no-key state.
     */
    private var hasKey = false

    override fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    override fun stop() = disposables.clear()

    private fun handle(command: PixQrCodeContract.Command) {
        // Only the charge option is gated: with no AVAILABLE key, choosing
        // QrCodeValueChooserActivity calls showNoKey, while the pay option always opens.
        when (command) {
            // Every Init reloads, so hasKey follows the latest answer.
            PixQrCodeContract.Command.Init -> load()
            PixQrCodeContract.Command.Back -> activity.finish()
            PixQrCodeContract.Command.Manager -> open("pixkeys.view.PixKeyActivity")
            is PixQrCodeContract.Command.Select ->
                if (command.option.id == CHARGE && !hasKey) presenter.showNoKey() else open(command.option.id)
        }
    }

    private fun load() {
        presenter.showLoading()
        // A key counts only when its status is AVAILABLE. An empty list, or keys in any other
        // status, leave hasKey false but still show the cards.
        disposables.add(service.pixKeys().subscribe({ answer ->
            hasKey = answer.keys.any { it.status == KeyStatus.AVAILABLE }
            presenter.showCards()
        }, {
            LogUtil.e(it)
            presenter.showError()
        }))
    }

    /**
     * Screen names are relative to the fixed package prefix, the same way the option ids are.
     */
    private fun open(screen: String) = activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.$screen"))

    companion object {
        // Its value is also the charge option's id in OPTIONS, which is how handle recognises that
        // option.
        private const val CHARGE = "qrcode.view.QrCodeValueChooserActivity"

        /** Each option: the screen it opens, its title and its description. */
        val OPTIONS = listOf(
            Triple("qrcode.view.PayThroughPixQrCodeActivity", R.string.qr_pay, R.string.qr_pay_description),
            Triple(CHARGE, R.string.qr_code_title, R.string.qr_charge_description)
        )
    }
}

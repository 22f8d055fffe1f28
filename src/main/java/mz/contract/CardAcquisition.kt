/*
 * Runs the card acquisition screen as a loop. The view emits commands, the interactor handles them
 * and calls WalletService, and the presenter turns the outcome into view models on its output.
 * Load shows loading, then the offer or an error whose button asks for a retry. Back finishes the
 * activity. The interactor's subscriptions live only between start and stop.
 */
package mz.contract

import android.app.Activity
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
import mz.walletapi.CardAcquisitionResponse
import mz.walletapi.WalletService

sealed class CardAcquisitionCommand {
    data class Load(val customerId: String) : CardAcquisitionCommand()
    object Back : CardAcquisitionCommand()
}

sealed class CardAcquisitionViewModel {
    data class ShowInfo(val model: InfoState.ComponentModel) : CardAcquisitionViewModel()
    data class ShowLoading(val model: LoadingModel) : CardAcquisitionViewModel()
}

interface CardAcquisitionView {
    val output: Observable<CardAcquisitionCommand>
}

class CardAcquisitionPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject replays the latest view model, so a view that subscribes again sees the
     * current state at once.
     */
    val output: BehaviorSubject<CardAcquisitionViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun showLoading() = output.onNext(CardAcquisitionViewModel.ShowLoading(LoadingModel()))

    /**
     * An available offer shows as Success, otherwise as Info; both use the refresh text on a
     * CONTINUE button.
     */
    fun showOffer(offer: CardAcquisitionResponse) = output.onNext(
        CardAcquisitionViewModel.ShowInfo(
            walletInfoState(
                if (offer.available) InfoType.Success else InfoType.Info,
                offer.title,
                offer.description,
                activity.getString(R.string.card_acquisition_refresh),
                EventType.CONTINUE.value
            )
        )
    )

    /**
     * Its button carries RETRY, the event that lets the view ask for Load again.
     */
    fun showError() = output.onNext(
        CardAcquisitionViewModel.ShowInfo(
            walletInfoState(
                InfoType.Error,
                activity.getString(R.string.pix_error_title),
                activity.getString(R.string.card_acquisition_error_description),
                activity.getString(R.string.wallet_try_again),
                EventType.RETRY.value
            )
        )
    )
}

/** Load asks the wallet's server for the customer's card offer and shows it (or the error, to retry); Back closes. */
class CardAcquisitionInteractor @Inject constructor(
    private val view: CardAcquisitionView,
    private val presenter: CardAcquisitionPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        // An error in the view's stream is logged and ends this subscription; later commands are
        // then ignored until start runs again.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear() disposes everything added, including a pending cardAcquisition request, and leaves
     * the bag usable for the next start.
     */
    fun stop() = disposables.clear()

    private fun handle(command: CardAcquisitionCommand) {
        when (command) {
            is CardAcquisitionCommand.Load -> {
                // Loading is emitted first, so the view shows it before the request answers.
                presenter.showLoading()
                disposables.add(
                    service.cardAcquisition(command.customerId)
                        .subscribe(presenter::showOffer) { LogUtil.e(it); presenter.showError() }
                )
            }
            CardAcquisitionCommand.Back -> activity.finish()
        }
    }
}

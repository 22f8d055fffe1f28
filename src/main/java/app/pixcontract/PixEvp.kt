/*
 * Drives the random key offer screen. The view emits commands, the interactor reacts to them, and
 * the presenter publishes what the screen shows. The presenter's BehaviorSubject replays the last
 * model to a view that subscribes again. start must run before commands arrive, and stop drops the
 * subscription.
 */
package app.pixcontract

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

/**
 * Commands the view sends, and None is ignored by the interactor.
 */
sealed class PixEvpCommand {
    object Register : PixEvpCommand()
    object Close : PixEvpCommand()
    object None : PixEvpCommand()
}

/**
 * The screen's two states: a loading model, or an info state with a title, a description and
 * buttons.
 */
sealed class PixEvpViewModel {
    data class Loading(val model: LoadingModel) : PixEvpViewModel()
    data class Info(val model: InfoState.ComponentModel) : PixEvpViewModel()
}

interface PixEvpView {
    val output: Observable<PixEvpCommand>
}

class PixEvpPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixEvpViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * The primary button carries PIX_EVP_REGISTER's event value, and the secondary button uses the
     * not_now text.
     */
    fun showOffer() = output.onNext(
        PixEvpViewModel.Info(
            walletInfoState(
                InfoType.Info,
                activity.getString(R.string.pix_evp_title),
                activity.getString(R.string.pix_evp_description),
                activity.getString(R.string.pix_evp_register),
                EventType.PIX_EVP_REGISTER.value,
                activity.getString(R.string.not_now)
            )
        )
    )
}

/**
 * The random key's offer: the first Close (the screen's start) shows it, a later one closes the screen; Register
 * goes on to the registering screen (PixRegisterEvpActivity) in this one's place.
 */
class PixEvpInteractor @Inject constructor(
    private val view: PixEvpView,
    private val presenter: PixEvpPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    private var offerShown = false

    fun start() {
        // Errors in the command stream are only logged, and they end this subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixEvpCommand) {
        when (command) {
            PixEvpCommand.Close -> if (offerShown) activity.finish() else {
                offerShown = true
                presenter.showOffer()
            }
            PixEvpCommand.Register -> {
                activity.startActivity(
                    Intent().setClassName(activity, "com.brasanor.magalupay.register.view.PixRegisterEvpActivity")
                )
                // Finishing right after starting the registering screen takes this screen off the
                // back stack, so going back from registering skips the offer.
                activity.finish()
            }
            PixEvpCommand.None -> Unit
        }
    }
}

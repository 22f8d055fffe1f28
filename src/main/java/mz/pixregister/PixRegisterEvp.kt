/*
 * Registers a random Pix key from the screen: the interactor reacts to the view's commands, calls
 * the wallet service, and asks the presenter for view models. The presenter pushes those models
 * through a subject that the view reads. A registration shows loading first, then either the key
 * followed by a success info state, or an error info state. The interactor's detach drops both the
 * command subscription and any registration still running.
 */
package mz.pixregister

import android.app.Activity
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
import mz.walletapi.WalletService

sealed class PixRegisterEvpCommand {
    object Other : PixRegisterEvpCommand()
    object Complete : PixRegisterEvpCommand()
    object Back : PixRegisterEvpCommand()
}

sealed class PixRegisterEvpViewModel {
    data class Evp(val evpKey: String) : PixRegisterEvpViewModel()
    data class Loading(val model: LoadingModel) : PixRegisterEvpViewModel()
    data class InfoState(val infoState: com.brasanor.components.infostate.InfoState.ComponentModel) : PixRegisterEvpViewModel()
}

interface PixRegisterEvpView {
    val output: Observable<PixRegisterEvpCommand>
}

class PixRegisterEvpPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject, so a new subscriber gets the latest model at once, for example the key
     * screen again after re-subscribing.
     */
    val output: BehaviorSubject<PixRegisterEvpViewModel> = BehaviorSubject.create()

    fun attach() = Unit

    fun detach() = Unit

    fun showLoading() = output.onNext(
        PixRegisterEvpViewModel.Loading(LoadingModel(activity.getString(R.string.pix_evp_registering), true))
    )

    /**
     * Emits the key model before the success state, both on the same subject, so a subscriber sees
     * them in that order; the key is also formatted into the description text.
     */
    fun showRegistered(key: String) {
        output.onNext(PixRegisterEvpViewModel.Evp(key))
        output.onNext(
            PixRegisterEvpViewModel.InfoState(
                walletInfoState(
                    InfoType.Success,
                    activity.getString(R.string.pix_evp_registered_title),
                    activity.getString(R.string.pix_evp_registered_description, key),
                    activity.getString(R.string.pix_evp_registered_button),
                    EventType.PIX_COMPLETE_REGISTER.value
                )
            )
        )
    }

    fun showError() = output.onNext(
        PixRegisterEvpViewModel.InfoState(
            walletInfoState(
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
 * Other (the start, or "try again") registers a random (EVP) Pix key at the wallet's server; once it is registered
 * the screen shows the key, and Complete closes it; Back closes it too.
 */
class PixRegisterEvpInteractor @Inject constructor(
    private val view: PixRegisterEvpView,
    private val presenter: PixRegisterEvpPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun attach() {
        // An error from the command stream is logged and ends this subscription, so no later
        // command is handled until attach runs again.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * Uses clear rather than dispose, so attach can subscribe again afterwards.
     */
    fun detach() = disposables.clear()

    private fun handle(command: PixRegisterEvpCommand) {
        when (command) {
            PixRegisterEvpCommand.Other -> register()
            PixRegisterEvpCommand.Complete -> {
                // RESULT_OK is set before finish so the calling screen receives it; Back leaves
                // the result unset.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            PixRegisterEvpCommand.Back -> activity.finish()
        }
    }

    /**
     * Every Other starts a new registration in the same container, so a repeated try again does
     * not cancel the one before it.
     */
    private fun register() {
        presenter.showLoading()
        disposables.add(
            service.registerEvpKey().subscribe(
                { presenter.showRegistered(it.key) },
                { LogUtil.e(it); presenter.showError() }
            )
        )
    }
}

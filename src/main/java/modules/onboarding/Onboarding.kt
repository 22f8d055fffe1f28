/*
 * Runs the wallet onboarding by hand on two components found in the activity: an info state that
 * explains the account and a loading view. start binds the info state and listens to its events.
 * Opening the account calls the server. An active account goes to the home, while a failure or an
 * inactive account shows an error in the same info state.
 */
package modules.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import common.infostate.Command
import common.infostate.InfoType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.wallethome.WalletHomeService

/** Where the onboarding goes: back out of the wallet, or on to the account's home once it is open. */
class Router @Inject constructor(private val activity: Activity) {

    fun back() = activity.finish()

    /**
     * Home is opened by class name in the app's package, and the onboarding closes so back does
     * not return to it.
     */
    fun home() {
        activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.home.view.HomeActivity"))
        activity.finish()
    }
}

/**
 * The wallet's onboarding: tells what the digital account is; "open my account" opens it on the server and goes on
 * to the home. A failure shows an error whose button tries again.
 */
class Interactor @Inject constructor(
    private val activity: Activity,
    private val router: Router,
    private val service: WalletHomeService
) {
    private val subs = CompositeDisposable()

    /**
     * Looked up on every use, so the activity must have set its layout before start; nothing is
     * cached.
     */
    private val infoState get() = activity.findViewById<InfoStateComponent>(R.id.info_state)
    private val loading get() = activity.findViewById<MlLoadingComponent>(R.id.loading)

    fun start() {
        subs += infoState.output.subscribe(::handle, LogUtil::e)
        show(
            walletInfoState(
                InfoType.Info,
                activity.getString(R.string.onboarding_title),
                activity.getString(R.string.onboarding_description),
                activity.getString(R.string.onboarding_open),
                EventType.CONTINUE.value
            )
        )
    }

    fun dispose() = subs.clear()

    /**
     * PhoneEvent starts opening the account, the first time and again after an error. Any other
     * command from the info state closes the onboarding.
     */
    private fun handle(command: Command) {
        when (command) {
            is Command.PhoneEvent -> openAccount()
            else -> router.back()
        }
    }

    private fun openAccount() {
        // The loading replaces the info state until the server answers; show swaps them back.
        loading.bindComponentModel(LoadingModel(activity.getString(R.string.onboarding_opening), true))
        loading.visibility = View.VISIBLE
        infoState.visibility = View.GONE
        // An answer whose account is not active counts as a failure, as does any error, which is
        // logged first.
        subs += service.completeOnboarding().subscribe({ home ->
            if (home.isActive) router.home() else error()
        }, {
            LogUtil.e(it)
            error()
        })
    }

    private fun error() = show(
        walletInfoState(
            InfoType.Error,
            activity.getString(R.string.home_error_title),
            activity.getString(R.string.onboarding_error_description),
            activity.getString(R.string.wallet_try_again),
            EventType.RETRY.value
        )
    )

    private fun show(model: com.brasanor.components.infostate.InfoState.ComponentModel) {
        infoState.bind(model)
        infoState.visibility = View.VISIBLE
        loading.visibility = View.GONE
    }
}

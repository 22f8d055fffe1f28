/*
 * Fetches the web onboarding page and passes it to the wallet's web host. WebOnboardingInteractor
 * treats Load and Retry alike: it shows the loading and asks WalletHomeService for the page. On
 * success it starts the web host with the page's url and finishes itself; on failure it shows the
 * error state with a retry button. Every frame carries the same error model, and the view shows it
 * once loading is null.
 */
package mz.homecontract

import android.app.Activity
import android.content.Intent
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.wallethome.WalletHomeService

sealed class WebOnboardingCommand {
    object Load : WebOnboardingCommand()
    object Retry : WebOnboardingCommand()
    object Close : WebOnboardingCommand()
}

interface WebOnboardingView {
    val output: Observable<WebOnboardingCommand>
}

/** The loading while the page is asked for (when set), else the error state. */
data class WebOnboardingViewModel(val loading: LoadingModel?, val infoState: InfoState.ComponentModel)

class WebOnboardingPresenter @Inject constructor(private val activity: Activity) {

    val output: BehaviorSubject<WebOnboardingViewModel> = BehaviorSubject.create()

    /**
     * Built lazily, on the first frame, so the activity's strings are read then; later frames
     * reuse the same model.
     */
    private val error by lazy {
        walletInfoState(
            InfoType.Error,
            activity.getString(R.string.home_error_title),
            activity.getString(R.string.web_onboarding_error_description),
            activity.getString(R.string.wallet_try_again),
            EventType.RETRY.value
        )
    }

    /**
     * The error model is sent even while loading, because infoState is not nullable.
     */
    fun loading() = output.onNext(WebOnboardingViewModel(LoadingModel(), error))

    fun error() = output.onNext(WebOnboardingViewModel(null, error))
}

/** Asks the server for the page where the account is opened on the web and opens it in the wallet's web host. */
class WebOnboardingInteractor @Inject constructor(
    private val view: WebOnboardingView,
    private val presenter: WebOnboardingPresenter,
    private val service: WalletHomeService,
    private val activity: Activity
) {
    private val subs = CompositeDisposable()

    fun initialize() {
        subs += view.output.subscribe(::handle, LogUtil::e)
    }

    fun dispose() = subs.clear()

    private fun handle(command: WebOnboardingCommand) {
        when (command) {
            // Retry is a fresh load that shows the loading again.
            WebOnboardingCommand.Load, WebOnboardingCommand.Retry -> load()
            WebOnboardingCommand.Close -> activity.finish()
        }
    }

    private fun load() {
        presenter.loading()
        // Kept in subs, so dispose ends a request that is still running.
        subs += service.webOnboarding().subscribe({ page ->
            activity.startActivity(
                Intent().setClassName(activity, "com.brasanor.magalupay.webview.TwaPageMpay").putExtra("url", page.url)
            )
            // Finished after the start, so this screen does not stay under the page.
            activity.finish()
        }, {
            // The failure is logged, and the error state with its retry button is shown.
            LogUtil.e(it)
            presenter.error()
        })
    }
}

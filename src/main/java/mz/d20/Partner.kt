/*
 * Runs a screen that opens a partner's page. Integration shows loading, then asks WalletService
 * for the partner's URL, passing APP_BASE_URL as the address for the way back. A non-blank URL
 * opens the wallet's web view and finishes this activity. A missing URL or a failed request shows
 * an error whose button asks for a retry. Empty finishes at once.
 */
package mz.d20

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
import mz.walletapi.WalletService

sealed class PartnerCommand {
    data class Integration(val integrationId: String) : PartnerCommand()
    object Empty : PartnerCommand()
}

sealed class PartnerViewModel {
    data class Loading(val model: LoadingModel) : PartnerViewModel()
    data class Error(val model: InfoState.ComponentModel) : PartnerViewModel()
}

interface PartnerView {
    val output: Observable<PartnerCommand>
}

class PartnerPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject, so a view that subscribes again gets the current loading or error state.
     */
    val output: BehaviorSubject<PartnerViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun showLoading() = output.onNext(PartnerViewModel.Loading(LoadingModel()))

    /**
     * Its button carries RETRY, for the view to send Integration again.
     */
    fun showError() = output.onNext(
        PartnerViewModel.Error(
            walletInfoState(
                InfoType.Error,
                activity.getString(R.string.pix_error_title),
                activity.getString(R.string.partner_error_description),
                activity.getString(R.string.wallet_try_again),
                EventType.RETRY.value
            )
        )
    )
}

/**
 * Integration asks the wallet's server for the partner's page (with the app's address for the way back) and opens
 * it in the wallet's web view, which takes this screen's place; when that fails the error offers a retry.
 */
class PartnerInteractor @Inject constructor(
    private val view: PartnerView,
    private val presenter: PartnerPresenter,
    private val service: WalletService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        // A stream error is logged and ends the subscription until start runs again.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * Disposes a pending partnerIntegration request too, so its result never reaches a stopped
     * screen.
     */
    fun stop() = disposables.clear()

    private fun handle(command: PartnerCommand) {
        when (command) {
            is PartnerCommand.Integration -> integrate(command.integrationId)
            // Empty has nothing to integrate, so the screen simply closes.
            PartnerCommand.Empty -> activity.finish()
        }
    }

    private fun integrate(integrationId: String) {
        presenter.showLoading()
        disposables.add(
            service.partnerIntegration(integrationId, APP_BASE_URL).subscribe({ payload ->
                val url = payload.data?.url
                // A null data, a null URL or a blank one all count as failure.
                if (url.isNullOrBlank()) {
                    presenter.showError()
                } else {
                    activity.startActivity(
                        Intent().setClassName(activity, "com.brasanor.magalupay.webview.WebViewMpay").putExtra("url", url)
                    )
                    // Finishing after starting the web view means leaving it does not return to
                    // this loading screen.
                    activity.finish()
                }
            }, { LogUtil.e(it); presenter.showError() })
        )
    }

    private companion object {
        /**
         * Sent with every request as the app address the partner's page returns to.
         */
        const val APP_BASE_URL = "app://magalupay"
    }
}

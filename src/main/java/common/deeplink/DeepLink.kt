/*
 * A deep-link screen split into view, interactor and presenter: the view emits Commands,
 * DeepLinkInteractor reacts to them, and DeepLinkPresenter pushes DeepLinkViewModel states the
 * view renders. The interactor must be attached to receive commands and detached to drop its
 * subscription; the presenter's attach and detach do nothing.
 */
package common.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R

sealed class Command {
    object Start : Command()
    data class HandleArgs(val args: String) : Command()
}

data class DeepLinkViewModel(
    val loading: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null
)

interface DeepLinkView {
    val output: Observable<Command>
}

class DeepLinkPresenter @Inject constructor(private val activity: Activity) {
    /**
     * A BehaviorSubject, so a view that subscribes late still gets the last state.
     */
    val output: BehaviorSubject<DeepLinkViewModel> = BehaviorSubject.create()

    fun attach() = Unit

    fun detach() = Unit

    fun showLoading() = output.onNext(DeepLinkViewModel(loading = LoadingModel()))

    /**
     * The error state has empty strings for info, button labels and actions, and enables back.
     */
    fun showInvalidLink() = output.onNext(
        DeepLinkViewModel(
            infoState = InfoState.ComponentModel(
                type = InfoType.Error,
                image = InfoState.Image.StaticImage(R.drawable.info_warning),
                title = activity.getString(R.string.deep_link_error_title),
                description = activity.getString(R.string.deep_link_error_description),
                info = "",
                buttonPrimaryLabel = "",
                primaryAction = "",
                buttonSecondaryLabel = "",
                backEnabled = true
            )
        )
    )
}

/**
 * Start shows the loading; the wallet's web address handed in ("wallet_web_view_args") opens in the wallet's web
 * view, which takes this screen's place; anything that isn't an https address shows an error.
 */
class DeepLinkInteractor @Inject constructor(
    private val view: DeepLinkView,
    private val presenter: DeepLinkPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun attach() {
        // Errors in the view's stream are only logged, and by Rx rules they end the subscription,
        // so later commands go unhandled.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun detach() = disposables.clear()

    private fun handle(command: Command) {
        when (command) {
            Command.Start -> presenter.showLoading()
            is Command.HandleArgs -> open(command.args)
        }
    }

    private fun open(args: String) {
        val scheme = Uri.parse(args).scheme
        // Only the https scheme opens the web view; http, another scheme or a string without one
        // (null scheme, e.g. "wallet/home") shows the error.
        if (scheme == "https") {
            activity.startActivity(
                Intent().setClassName(activity, "com.brasanor.magalupay.webview.WebViewMpay").putExtra("url", args)
            )
            // finish takes this screen off the stack, so back from the web view does not land on
            // it.
            activity.finish()
        } else {
            presenter.showInvalidLink()
        }
    }
}

/*
 * Runs the wallet's home screen. HomeInteractor subscribes to the view's HomeCommands and loads
 * the home from WalletHomeService. It passes an active account's answer to HomePresenter, and
 * sends an inactive account to its onboarding through HomeRouter. HomePresenter keeps the last
 * content it built, so a refresh or an opened web page is drawn over the rows already shown. Every
 * frame goes out on the presenter's BehaviorSubject, which replays the last frame to a late
 * subscriber.
 */
package mz.homecontract

import android.app.Activity
import com.brasanor.component.model.InAppValue
import com.brasanor.component.model.ModuleAction
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import mz.homeitems.AdapterItem
import mz.homeitems.TopBarItem
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.loading.LoadingType
import mz.logging.LogUtil
import mz.navigation.NavigationCommand
import mz.resources.R
import mz.topbar.TopBar
import mz.wallethome.HomeResponse
import mz.wallethome.WalletHomeService

/** What the wallet's home asks for. Open: NavigationCommand (mz.navigation) is one too. */
abstract class HomeCommand {
    object Resume : HomeCommand()
    object Refresh : HomeCommand()
    object Retry : HomeCommand()
    object Back : HomeCommand()
    object WebViewBack : HomeCommand()
    object MaxRetriesReached : HomeCommand()
    object TopBarAction : HomeCommand()
}

interface HomeView {
    val output: Observable<HomeCommand>
}

/** One frame of the home: a web page, the loading, an info state, or the account's rows (the first set wins). */
data class HomeViewModel(
    val url: String? = null,
    val loading: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null,
    val items: List<AdapterItem> = emptyList(),
    val topBarItem: TopBarItem = TopBarItem(TopBar.Model()),
    val isRefreshingFlow: Boolean = false
)

/** Draws the account's home from the server's answer: the balance first, then the entries the app knows. */
class HomePresenter @Inject constructor(private val activity: Activity) {

    /**
     * Replays the last frame to a view that subscribes late.
     */
    val output: BehaviorSubject<HomeViewModel> = BehaviorSubject.create()

    /**
     * The last content frame, which stays null until the first successful load; refreshing and url
     * start from it.
     */
    private var content: HomeViewModel? = null

    /**
     * A fresh frame, so the balance loading shows alone, without the rows.
     */
    fun loading() = output.onNext(HomeViewModel(loading = LoadingModel(loadingType = LoadingType.BALANCE)))

    /**
     * Before any content, such as a Refresh on the first load, this starts from an empty frame.
     */
    fun refreshing() = output.onNext((content ?: HomeViewModel()).copy(isRefreshingFlow = true))

    fun content(home: HomeResponse) {
        // A missing balance shows as zero; for example, 150075 cents shows as R$ 1.500,75.
        val balance = AdapterItem.Balance(activity.getString(R.string.home_balance), money(home.balanceCents ?: 0L))
        // Entries whose area the app does not know are dropped.
        val entries = home.items.orEmpty().mapNotNull { entry ->
            InAppValue.findByValue(entry.area)?.let {
                AdapterItem.Entry(entry.title, entry.description, ModuleAction.InAppAction(it, null, null))
            }
        }
        // The balance row always comes first, whatever order the server uses.
        val model = HomeViewModel(
            items = listOf(balance) + entries,
            topBarItem = TopBarItem(TopBar.Model(title = home.title, menuEnabled = true))
        )
        // Stored so that later refreshing and url frames reuse these rows and this top bar.
        content = model
        output.onNext(model)
    }

    fun url(url: String) = output.onNext((content ?: HomeViewModel()).copy(url = url))

    /**
     * Replaces the whole frame with an error state and drops any rows shown; its button carries
     * the RETRY event value.
     */
    fun error() = output.onNext(
        HomeViewModel(
            infoState = walletInfoState(
                InfoType.Error,
                activity.getString(R.string.home_error_title),
                activity.getString(R.string.home_error_description),
                activity.getString(R.string.wallet_try_again),
                EventType.RETRY.value
            )
        )
    )

    companion object {
        // Dividing by 100.0 keeps the cents: 5 gives 0.05, where dividing by the integer 100 would
        // give 0.
        fun money(cents: Long): String = NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(cents / 100.0)
    }
}

/**
 * Loads the account's home on each return to the screen (quietly, once it has been shown) and opens what is tapped.
 * An account that is not open yet goes to the onboarding the server names, in place of the home.
 */
class HomeInteractor @Inject constructor(
    private val view: HomeView,
    private val presenter: HomePresenter,
    private val service: WalletHomeService,
    private val router: HomeRouter
) {
    private val subs = CompositeDisposable()
    /**
     * Becomes true with the first active answer; from then on Resume refreshes over the rows
     * instead of showing the full loading.
     */
    private var shown = false

    fun initialize() {
        // Errors on the command stream are only logged, and the stream ends after one.
        subs += view.output.subscribe(::handle, LogUtil::e)
    }

    fun dispose() = subs.clear()

    private fun handle(command: HomeCommand) {
        when (command) {
            // The first Resume shows the full loading, and later ones show the refresh indicator
            // over the rows.
            HomeCommand.Resume -> load(refreshing = shown)
            // Retry comes from the error state, where there are no rows, so it uses the full
            // loading.
            HomeCommand.Retry -> load(refreshing = false)
            HomeCommand.Refresh -> load(refreshing = true)
            // Both back and running out of retries close the screen.
            HomeCommand.Back, HomeCommand.MaxRetriesReached -> router.close()
            HomeCommand.WebViewBack -> router.webViewBack()
            is NavigationCommand -> navigate(command.action)
        }
    }

    private fun load(refreshing: Boolean) {
        if (refreshing) presenter.refreshing() else presenter.loading()
        // Each load adds its own subscription, and dispose ends them all together.
        subs += service.home().subscribe({ home ->
            if (home.isActive) {
                shown = true
                presenter.content(home)
            } else {
                // A missing or unknown onboarding area falls back to ONBOARD, and the home then
                // finishes, leaving only the onboarding.
                router.open(InAppValue.findByValue(home.onboardingArea) ?: InAppValue.ONBOARD)
                router.close()
            }
        }, {
            // The failure is logged and the retry error state replaces the frame.
            LogUtil.e(it)
            presenter.error()
        })
    }

    private fun navigate(action: ModuleAction) {
        // Web view actions are shown inside this screen by the presenter; every other action goes
        // to the router.
        if (action is ModuleAction.WebViewAction) presenter.url(action.url) else router.open(action)
    }
}

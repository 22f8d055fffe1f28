/*
 * Runs one mini-app session on top of a subclass that owns the page. onCreate builds the service
 * bridge, and the subclass then calls contentReady once its page view exists. That coroutine
 * fetches or reuses the session's configuration, shows any terms, sets up the app bar and passes
 * the page address to loadMiniapp, and any failure on the way closes the mini-app. After that, the
 * page's calls reach the bridge, and back presses use the page's history before closing.
 */
package mz.miniapp

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.brasanor.pmob.megazord.frameworks.miniapp.api.AcceptTermsApi
import com.brasanor.pmob.megazord.frameworks.miniapp.api.MiniappConfigApi
import com.brasanor.pmob.megazord.frameworks.miniapp.model.Miniapp
import com.brasanor.pmob.megazord.frameworks.miniapp.presentation.TermsNotAccepted
import com.brasanor.pmob.megazord.services.access.storage.RetrieveBooleanService
import com.brasanor.pmob.megazord.services.access.storage.StoreBooleanService
import com.brasanor.pmob.megazord.services.access.AccessPhoneCallService
import com.brasanor.pmob.megazord.services.checkout.ExpressPurchaseService
import com.brasanor.pmob.megazord.services.customer.GetCustomerLocationService
import com.brasanor.pmob.megazord.services.request.RequestHandler
import com.brasanor.pmob.megazord.services.request.RequestMiniappService
import com.brasanor.pmob.megazord.services.share.NativeShareService
import com.brasanor.pmob.megazord.services.wallet.RequestPaymentService
import com.brasanor.pmob.megazord.interfaces.android.components.MiniappHostAppbar
import mz.actions.MiniappAction
import mz.aq0.CheckoutNavigator
import mz.fq0.asService
import mz.location.CustomerLocationSource
import mz.navigation.Navigator
import okhttp3.OkHttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import mz.logging.Logger
import mz.service.Service
import mz.service.ServiceResponse
import mz.session.SessionManager
import mz.session.SessionRegistry
import mz.storage.KeyValueStorage
import mz.storage.Storage
import retrofit2.Retrofit

/**
 * The host of one mini-app session: asks the server for the mini-app's configuration (its page and the services
 * it may call), has its terms accepted when it carries any, hands its page to the subclass to load, and answers the
 * page's service calls by name.
 */
abstract class BaseMiniappActivity : AppCompatActivity() {

    /**
     * Holds the layout's main container where subclasses place the page view; it is set in
     * onCreate, so reading binding before then throws.
     */
    class Binding(val mainContainer: ViewGroup)

    protected lateinit var binding: Binding

    /**
     * A main-thread scope for the configuration coroutine, so dialog and app bar work stays on the
     * UI thread. onDestroy cancels it, which stops a pending fetch or a terms dialog that is still
     * waiting.
     */
    protected val activityScope: CoroutineScope = MainScope()

    protected lateinit var serviceBridge: ServiceBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.miniapp_host)
        binding = Binding(findViewById(R.id.main_container))
        val storage = Storage(this)
        val navigator = Navigator(this)
        // Each service is looked up by name when the page calls it. All of them share this
        // activity's storage and navigator, and the request service sends to the same server
        // address as the configuration APIs.
        serviceBridge = ServiceBridge(
            getSessionId(),
            listOf(
                StoreBooleanService(KeyValueStorage(storage)), RetrieveBooleanService(storage),
                AccessPhoneCallService(navigator), NativeShareService(navigator), RequestPaymentService(navigator),
                ExpressPurchaseService(CheckoutNavigator(navigator)).asService(),
                GetCustomerLocationService(CustomerLocationSource(this, SessionManager())),
                RequestMiniappService(RequestHandler(apiUrl, OkHttpClient()))
            )
        )
    }

    /** The page is in place: the mini-app's own page is loaded into it. */
    protected fun contentReady() {
        // The session must already be registered under this activity's id; without it there is
        // nothing to load, so the mini-app closes at once.
        val session = SessionRegistry.findSession(getSessionId())
        if (session == null) {
            closeMiniapp()
            return
        }
        activityScope.launch {
            try {
                // A configuration cached on the session is reused. Otherwise it is fetched with
                // the signed-in user's session id (empty when there is none) and cached before the
                // terms are handled. A reopened session therefore skips the fetch but still asks
                // for terms whose acceptance was never recorded.
                val config = session.config ?: configApi.authenticate(
                    MiniappConfigApi.Args(SessionManager().sessionId().orEmpty(), session.slug)
                ).also { session.config = it }
                config.terms?.let {
                    acceptTerms(it, config.hash.orEmpty(), session.slug)
                    // Once acceptance is recorded, the cached copy drops its terms, so a later
                    // contentReady for the same session loads straight away.
                    session.config = config.copy(terms = null)
                }
                // A configuration with no page counts as a failure and goes to the catch below,
                // which closes the mini-app.
                val url = config.url ?: throw IllegalStateException("Mini-app ${session.slug} has no page")
                setupAppbar(config)
                // The session's deep link is appended to the page address; see withPath.
                loadMiniapp(withPath(url, session.deepLink))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(LogContext.tag(), "BaseMiniappActivity: config error: $e")
                closeMiniapp()
            }
        }
    }

    /** Shows the terms; accepted, the server records it, declined ([TermsNotAccepted]), the mini-app closes. */
    private suspend fun acceptTerms(terms: Miniapp.Terms, hash: String, slug: String) {
        // The dialog's buttons complete this deferred, and the coroutine suspends on it until the
        // user answers; only the first completion counts.
        val accepted = CompletableDeferred<Boolean>()
        AlertDialog.Builder(this)
            .setTitle(terms.title)
            .setMessage((listOf(terms.description) + terms.highlights.orEmpty().map { it.text }).filterNotNull().joinToString("\n\n"))
            .setPositiveButton(R.string.miniapp_terms_accept) { _, _ -> accepted.complete(true) }
            .setNegativeButton(R.string.miniapp_terms_decline) { _, _ -> accepted.complete(false) }
            .setOnCancelListener { accepted.complete(false) }
            .show()
        // A decline throws, so acceptance is never recorded and the page is never loaded.
        if (!accepted.await()) throw TermsNotAccepted.instance
        // The server must confirm the acceptance with a successful response; otherwise an
        // IllegalStateException ends the launch like any other failure.
        check(termsApi.acceptTerms(AcceptTermsApi.Args(hash, slug)).isSuccessful) { "Terms of $slug not recorded" }
    }

    /** The app bar in the mini-app's colours, with its logo and actions; a tap on an action goes to the page. */
    private fun setupAppbar(config: Miniapp.Config) {
        // Without a theme, every colour and the title image are null and the app bar shows no
        // actions.
        val navbar = config.theme?.navbar
        findViewById<MiniappHostAppbar>(R.id.miniapp_appbar).apply {
            navigationIcon = R.drawable.ic_arrow_back
            setOnClickNavigation = { onBackPressed() }
            backgroundColor = config.theme?.barColor
            iconsColor = config.theme?.iconColor
            navImageTitle = navbar?.navImageTitle
            // Each action keeps its own item, so a tap reports exactly that item to the subclass.
            actions = navbar?.navActionItems.orEmpty().map { item -> MiniappAction(item.imageUrl) { onNavActionPressed(item) } }
        }
    }

    /**
     * An empty deep link leaves the address unchanged. Otherwise the path is appended as already
     * encoded, so a page .../app with deep link orders/12 becomes .../app/orders/12.
     */
    private fun withPath(url: String, path: String): String =
        if (path.isEmpty()) url else Uri.parse(url).buildUpon().appendEncodedPath(path).build().toString()

    @Deprecated("Back goes through the mini-app's own history first")
    override fun onBackPressed() {
        // The page's own history is used up first; back closes the mini-app only when the subclass
        // reports nothing left to go back to.
        if (canNavigateBack()) navigateBack() else closeMiniapp()
    }

    override fun onDestroy() {
        // Cancelled before super, so the configuration coroutine cannot touch the dialog or app
        // bar of an activity that is being torn down.
        activityScope.cancel()
        super.onDestroy()
    }

    /**
     * Subclasses own the page: its history, loading the address, the session id, what an app bar
     * action does and how the mini-app closes.
     */
    abstract fun canNavigateBack(): Boolean
    abstract fun navigateBack()
    abstract fun loadMiniapp(miniappUrl: String)
    abstract fun getSessionId(): String
    abstract fun onNavActionPressed(action: Miniapp.Navbar.NavActionItem)
    abstract fun closeMiniapp()

    /** Calls the session's services by name; unknown names are not implemented. */
    class ServiceBridge(private val sessionId: String, services: List<Service>) {
        // Keyed by service name; when two services share a name, the later one in the list wins.
        private val services = services.associateBy { it.name }

        // Missing arguments are sent as an empty JSON object, and a name with no service answers
        // NotImplemented instead of failing.
        suspend fun callService(serviceName: String, serviceArgsJson: String?, authId: String): ServiceResponse =
            services[serviceName]?.execute(serviceName, serviceArgsJson ?: "{}", authId, sessionId)
                ?: ServiceResponse.NotImplemented<Unit>(serviceName)
    }

    /**
     * Shared by every host activity, so the Retrofit client and both APIs are built only once, on
     * first use.
     */
    private companion object {
        /** The app's server (ApiGee), which also answers the mini-apps' own requests (request.miniapps). */
        val apiUrl: String get() = System.getProperty("mlapp.apigee.url", "https://api-prod.example/")

        /**
         * Unknown JSON keys are ignored, so fields the server adds do not break decoding. The base
         * address is read once, when this is first built, while the request service reads apiUrl
         * on every onCreate.
         */
        val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(KotlinxJsonConverterFactory(Json { ignoreUnknownKeys = true }))
                .build()
        }

        val configApi: MiniappConfigApi by lazy { retrofit.create(MiniappConfigApi::class.java) }

        val termsApi: AcceptTermsApi by lazy { retrofit.create(AcceptTermsApi::class.java) }
    }
}

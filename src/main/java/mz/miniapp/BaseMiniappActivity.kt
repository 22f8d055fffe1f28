package mz.miniapp

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.brasanor.pmob.megazord.frameworks.miniapp.api.MiniappConfigApi
import com.brasanor.pmob.megazord.frameworks.miniapp.model.Miniapp
import com.brasanor.pmob.megazord.services.access.storage.RetrieveBooleanService
import com.brasanor.pmob.megazord.services.access.storage.StoreBooleanService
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
 * it may call), hands its page to the subclass to load, and answers the page's service calls by name.
 */
abstract class BaseMiniappActivity : AppCompatActivity() {

    class Binding(val mainContainer: ViewGroup)

    protected lateinit var binding: Binding

    protected val activityScope: CoroutineScope = MainScope()

    protected lateinit var serviceBridge: ServiceBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.miniapp_host)
        binding = Binding(findViewById(R.id.main_container))
        val storage = Storage(this)
        serviceBridge = ServiceBridge(
            getSessionId(),
            listOf(StoreBooleanService(KeyValueStorage(storage)), RetrieveBooleanService(storage))
        )
    }

    /** The page is in place: the mini-app's own page is loaded into it. */
    protected fun contentReady() {
        val session = SessionRegistry.findSession(getSessionId())
        if (session == null) {
            closeMiniapp()
            return
        }
        activityScope.launch {
            try {
                val config = session.config ?: configApi.authenticate(
                    MiniappConfigApi.Args(SessionManager().sessionId().orEmpty(), session.slug)
                ).also { session.config = it }
                val url = config.url ?: throw IllegalStateException("Mini-app ${session.slug} has no page")
                loadMiniapp(withPath(url, session.deepLink))
            } catch (e: Exception) {
                Logger.error(LogContext.tag(), "BaseMiniappActivity: config error: $e")
                closeMiniapp()
            }
        }
    }

    private fun withPath(url: String, path: String): String =
        if (path.isEmpty()) url else Uri.parse(url).buildUpon().appendEncodedPath(path).build().toString()

    @Deprecated("Back goes through the mini-app's own history first")
    override fun onBackPressed() {
        if (canNavigateBack()) navigateBack() else closeMiniapp()
    }

    override fun onDestroy() {
        activityScope.cancel()
        super.onDestroy()
    }

    abstract fun canNavigateBack(): Boolean
    abstract fun navigateBack()
    abstract fun loadMiniapp(miniappUrl: String)
    abstract fun getSessionId(): String
    abstract fun onNavActionPressed(action: Miniapp.Navbar.NavActionItem)
    abstract fun closeMiniapp()

    /** Calls the session's services by name; unknown names are not implemented. */
    class ServiceBridge(private val sessionId: String, services: List<Service>) {
        private val services = services.associateBy { it.name }

        suspend fun callService(serviceName: String, serviceArgsJson: String?, authId: String): ServiceResponse =
            services[serviceName]?.execute(serviceName, serviceArgsJson ?: "{}", authId, sessionId)
                ?: ServiceResponse.NotImplemented<Unit>(serviceName)
    }

    private companion object {
        val configApi: MiniappConfigApi by lazy {
            Retrofit.Builder()
                .baseUrl(System.getProperty("mlapp.apigee.url", "https://api-prod.example/"))
                .addConverterFactory(KotlinxJsonConverterFactory(Json { ignoreUnknownKeys = true }))
                .build()
                .create(MiniappConfigApi::class.java)
        }
    }
}

/*
 * Hosts a mini-app page in a WebView and lets its JavaScript call native services through the
 * activity's bridge methods. The companion creates a session and passes its id in the launch
 * intent, and onCreate reads it back. setupWebView fixes the allowed URL prefixes, and loadMiniapp
 * then narrows them to the page's own origin before loading. requestService decodes each page
 * message, dispatches it to serviceBridge and answers through the WebView by callback id, or hands
 * off to returnResult, which sets the activity result and finishes.
 */
package com.brasanor.pmob.megazord.interfaces.android.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.brasanor.pmob.megazord.frameworks.miniapp.model.Miniapp
import com.brasanor.pmob.megazord.interfaces.android.webview.model.WebRequestParams
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import mz.config.AppConfig
import kotlinx.coroutines.Dispatchers
import mz.logging.Logger
import mz.miniapp.BaseMiniappActivity
import mz.miniapp.LogContext
import mz.miniapp.R
import mz.service.ServiceResponse
import mz.session.SessionRegistry

class WebViewHostActivity: BaseMiniappActivity() {
    private lateinit var magaluWebView: MagaluWebView
    private lateinit var miniappSessionIdExtra: String
    private lateinit var allowedUrls: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The session id is read before super.onCreate, so it is already set while the base
        // class's onCreate runs; a missing extra becomes an empty id.
        this.miniappSessionIdExtra = intent.getStringExtra("miniapp.sessionid.extra") ?: ""

        super.onCreate(savedInstanceState)

        layoutInflater.inflate(R.layout.magalu_webview, binding.mainContainer, true)
        setupWebView()

        contentReady()
    }

    @JavascriptInterface
    fun requestService(message: String) = activityScope.launch(Dispatchers.Main) {
        try {
            val request = Json.decodeFromString<WebRequestParams>(message)

            // A return-result message carries its payload in serviceArgs and ends the activity
            // instead of calling a service.
            if (request.forReturnResult) {
                returnResult(request.serviceArgs ?: "")
                return@launch
            }

            val serviceName = request.serviceName ?: ""
            val authId = request.authId ?: ""
            val serviceResponse = serviceBridge.callService(
                serviceName = serviceName,
                serviceArgsJson = request.serviceArgs,
                authId = authId
            )
            when (serviceResponse) {
                is ServiceResponse.Success -> {
                    magaluWebView.respondWithBody(serviceResponse.code, serviceResponse.body, request.callbackId)
                }
                is ServiceResponse.Failure -> {
                    magaluWebView.respondError(serviceResponse.code, serviceResponse.message, request.callbackId)
                }
                is ServiceResponse.NotImplemented<*> -> {
                    // NotImplemented is answered as HTTP-style 501, naming the requested service.
                    magaluWebView.respondError(501, "${request.serviceName} not implemented", request.callbackId)
                }
            }
        } catch (exception: Exception) {
            Logger.error(LogContext.tag(), "WebViewHostActivity: requestService error: $exception")
            // The callback id is unknown once decoding or the call has failed, so the error goes
            // to the "undefined" callback.
            magaluWebView.respondError(500,"requestService error: $exception", "undefined")
        }
    }

    @JavascriptInterface
    fun returnResult(message: String) {
        try {
            val resultIntent = Intent()
            resultIntent.putExtra("miniapp.navigation.miniapp.extra", message)
            setResult(RESULT_OK, resultIntent)
        } catch (exception: Exception) {
            setResult(RESULT_CANCELED)
        }
        // Finishes whether or not the result intent could be set.
        finish()
    }

    private fun setupWebView() {
        // Plain http is accepted only when debugging is enabled; https always is.
        allowedUrls = buildList {
            if (AppConfig.debugEnabled) {
                add("http://")
            }
            add("https://")
        }
        magaluWebView = findViewById(R.id.magalu_webview)
        magaluWebView.configure(this, allowedUrls)
        // Enable debugging via Chrome DevTools
        WebView.setWebContentsDebuggingEnabled(AppConfig.debugEnabled)
    }

    override fun canNavigateBack(): Boolean {
        return this.magaluWebView.canGoBack()
    }

    override fun navigateBack() {
        this.magaluWebView.goBack()
    }

    override fun loadMiniapp(miniappUrl: String) {
        // The page, with the bridge attached, may only navigate within the mini-app's own origin
        val origin = Uri.parse(miniappUrl).let { "${it.scheme}://${it.encodedAuthority}/" }
        this.magaluWebView.configure(this, allowedUrls.filter { origin.startsWith(it) }.map { origin })
        this.magaluWebView.loadUrl(miniappUrl)
    }

    override fun getSessionId(): String {
        return this.miniappSessionIdExtra
    }

    override fun onNavActionPressed(action: Miniapp.Navbar.NavActionItem) {
        try {
            val response = """{ id: "${action.id}" }"""
            // Nav bar presses go to a fixed callback id rather than to a request's id.
            this.magaluWebView.respondWithBody(200, response, "appbar.actionPressed")

        } catch (exception: Exception) {
            Logger.error(LogContext.tag(), "WebViewHostActivity: postClient error: $exception")
        }
    }

    override fun closeMiniapp() {
        // Closing destroys the session, whereas onDestroy only marks it inactive.
        SessionRegistry.destroy(this.miniappSessionIdExtra)
        finish()
    }

    companion object {
        fun createIntent(context: Context, miniappSlug: String, miniappDeepLink: String?): Intent {
            // A null deep link is stored as an empty string.
            val miniappSessionId = SessionRegistry.createSession(miniappSlug, miniappDeepLink ?: "")

            return Intent(context, WebViewHostActivity::class.java).apply {
                putExtra("miniapp.sessionid.extra", miniappSessionId)
            }
        }
    }

    override fun onDestroy() {
        val sessionId = getSessionId()
        // The session may already be gone after closeMiniapp, so a missing session is skipped.
        SessionRegistry.findSession(sessionId)?.setActive(false)
        magaluWebView.disconnect()
        super.onDestroy()
    }
}

/*
 * Hosts miniapp web content in a WebView with JavaScript and DOM storage on, exposes a native
 * object to the page as magaluSdk, and answers the page by evaluating calls to its
 * MagaluService.pushResponse. configure must run first, because it installs the client that
 * filters navigation by allowed URL prefixes and registers the bridge object. disconnect undoes
 * this: it clears the prefixes, removes the bridge and asks the page to unregisterAll.
 */
package com.brasanor.pmob.megazord.interfaces.android.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import mz.config.AppConfig
import mz.logging.Logger
import mz.miniapp.LogContext

class MagaluWebView(context: Context, attrs: AttributeSet): WebView(context, attrs) {
    /**
     * Prefixes a navigation URL must start with. This list is empty until configure and emptied
     * again by disconnect, so every navigation is blocked at those times.
     */
    private var allowedUrls: List<String> = listOf()

    fun respondError(code: Int, error: String?, callbackId: String?) {
        this.evaluateJavascript("""
        MagaluService.pushResponse({
            callbackId: "${callbackId.escapeForJsString()}",
            code: $code,
            message: "${error.escapeForJsString()}"
        });""") { result ->

        }

    }

    /**
     * Unlike the callback id, the body is spliced into the script unquoted, so the text { id: "x"
     * } arrives as a JavaScript object literal. A Unit result is written as null.
     */
    fun respondWithBody(code: Int, result: Any?, callbackId: String?) {
        this.evaluateJavascript("""
        MagaluService.pushResponse({
            callbackId: "${callbackId.escapeForJsString()}",
            code: $code,
            body: ${result.nullIfUnit()}
        });""") { result ->

        }
    }

    private fun Any?.nullIfUnit(): Any? {
        return if (this == Unit) {
            null
        }  else {
            this
        }
    }

    // Escapes text placed inside a double-quoted JavaScript string literal
    private fun String?.escapeForJsString(): String {
        // A null receiver becomes the text null through toString, so a missing callback id is sent
        // as the string "null".
        return toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun configure(sdk: Any, allowedUrls: List<String>) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        webViewClient = DeeplinkWebViewClient()
        this.allowedUrls = allowedUrls

        addJavascriptInterface(sdk, "magaluSdk")
    }

    fun disconnect() {
        allowedUrls = listOf()

        removeJavascriptInterface("magaluSdk")
        this.evaluateJavascript("""
            MagaluService.unregisterAll();
        """.trimIndent()) { result ->

        }
        
    }

    inner class DeeplinkWebViewClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return handleUrl(request?.url?.toString() ?: "")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUrl(url ?: "")
        }

        private fun handleUrl(url: String): Boolean {
            Logger.debug(LogContext.tag(), "url: $url")
            val redirectAllowed = this@MagaluWebView.allowedUrls.any {
                url.startsWith(it)
            }
            Logger.debug(LogContext.tag(), "redirectAllowed: $redirectAllowed")
            return if (redirectAllowed) {
                handleDeeplink(url)
            } else {
                true
            }
        }

        /**
         * A deeplink is handed to the app's entry-point handler and the WebView load is cancelled.
         * Any other allowed URL returns false and loads in place.
         */
        private fun handleDeeplink(url: String): Boolean {
            val isDeeplink = AppConfig.webEntryPointHandler.isDeeplink(url)
            if (isDeeplink) {
                AppConfig.webEntryPointHandler.start(url, this@MagaluWebView.context)
            }
            Logger.debug(LogContext.tag(), "isDeeplink: $isDeeplink")
            return isDeeplink
        }
    }
}

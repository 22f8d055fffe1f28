/*
 * Shows the URL from the "url" extra in an in-app WebView under a toolbar whose title also comes
 * from the extras. A WebViewClient shows a loading view from page start until page finish. It
 * sends every link navigation through handleUrlRedirection, which passes matching links to
 * handleExternalUrl as VIEW intents. Settings are applied in onCreate before setupWebView calls
 * loadUrl, so the first page already runs with them. System back walks the WebView history only
 * when enableBack allows it.
 */
package com.brasanor.magalupay.webview

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import mz.base.BaseActivity
import mz.logging.LogUtil
import common.text.isTwa
import mz.views.hide
import mz.views.show
import common.viewbinding.ViewBindingFactory

internal class WebViewMpay : BaseActivity(R.layout.activity_web_view_mpay) {
    private val toolbar by ViewBindingFactory.bindView<ConstraintLayout>(R.id.toolbar_container)
    private val webView by ViewBindingFactory.bindView<WebView>(R.id.webview_mpay)
    private val loading by ViewBindingFactory.bindView<View>(R.id.loading)
    private val url by lazy {
        intent.extras?.getString(KEY_URL).orEmpty()
    }

    private val title by lazy {
        intent.extras?.getString(KEY_TITLE).orEmpty()
    }

    // Defaults to true only when there are no extras at all
    private val enableBack by lazy {
        intent.extras?.getBoolean(KEY_ENABLE_BACK) ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupWebView, because setupWebView starts the first load. LOAD_NO_CACHE
        // makes every load go to the network instead of the HTTP cache.
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        setupWebView()
        setupToolbar()
    }

    override fun onBackPressed() {
        // Both conditions must hold. With enableBack false, back finishes the activity even when
        // there is history to go back to.
        if (webView.canGoBack() && enableBack) {
            webView.goBack()
        } else {
            finish()
        }
    }

    private fun setupWebView() {
        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loading.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loading.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            // The String overload serves older API levels, and the WebResourceRequest overload
            // below serves API 24 and up. Both reach the same decision method, so the routing rule
            // lives in one place.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrlRedirection(view, url)
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrlRedirection(view, request.url.toString())

            // mailto:, tel: and TWA links leave the WebView; everything else loads in place
            private fun handleUrlRedirection(webView: WebView, url: String): Boolean {
                LogUtil.log("handleUrlRedirection - url: $url")
                return if (url.startsWith("mailto:") || url.startsWith("tel:") || url.isTwa()) {
                    handleExternalUrl(url)
                    true
                } else {
                    // Returning false lets this WebView load the navigation itself, so frames
                    // and redirects keep their own target and history.
                    false
                }
            }
        }
        webView.loadUrl(url)
    }

    /**
     * Because handleUrlRedirection has already returned true, the WebView never loads an external
     * link itself.
     */
    private fun handleExternalUrl(url: String) {
        try {
            val webIntent = Intent(Intent.ACTION_VIEW, url.toUri())
            // resolveActivity returns null when no installed app handles the intent. In that case
            // nothing starts, and the link is silently dropped.
            webIntent.resolveActivity(packageManager)?.let {
                startActivity(webIntent)
            }
        } catch (e: Exception) {
            // Any failure while parsing or starting the intent is logged, and the activity stays
            // open.
            LogUtil.e(e)
        }
    }

    private fun setupToolbar() {
        toolbar.run {
            // The toolbar back button always finishes, skipping WebView history, unlike system
            // back.
            findViewById<ImageButton>(R.id.btn_back).setOnClickListener { finish() }
            findViewById<View>(R.id.img_logo).hide()
            findViewById<TextView>(R.id.title).apply {
                // A missing or empty title extra, for example "", shows the web_view_back string
                // instead.
                text = title.ifEmpty { getString(R.string.web_view_back) }
                show()
            }
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_ENABLE_BACK = "enable_back"
        private const val KEY_URL = "url"
    }
}

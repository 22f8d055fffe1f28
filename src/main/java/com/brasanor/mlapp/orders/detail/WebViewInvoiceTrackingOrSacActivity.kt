/*
 * Shows a web page in a WebView using a URL, cookie and title passed as intent extras, which
 * callers build with createIntent. onCreate puts the title in the toolbar and turns on JavaScript
 * and DOM storage with caching off. It then clears the cache, history, cookies and web storage,
 * and loads the page only after cookie removal has finished and the given cookie has been set. The
 * progress view is hidden when a page finishes or an error is reported, and navigating to any URL
 * containing "/pedidos" closes the screen.
 */
package com.brasanor.mlapp.orders.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import com.brasanor.component.toolbar.MlToolbarView

import java.net.URL

import kotlinx.android.synthetic.main.activity_web_view_invoice_tracking.*

import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import shared.orders.R
import mz.base.BaseActivity

class WebViewInvoiceTrackingOrSacActivity : BaseActivity(R.layout.activity_web_view_invoice_tracking) {
    /**
     * Each extra is read lazily on first use and becomes an empty string when it is missing; the
     * keys must match those written in createIntent.
     */
    private val url: String by lazy { intent.extras?.getString("url") ?: "" }
    private val cookie: String by lazy { intent.extras?.getString("cookie") ?: "" }
    private val pageTitle: String by lazy { intent.extras?.getString("title") ?: "" }
    /**
     * CookieManager is a process-wide singleton, so clearing it here also clears cookies for every
     * other WebView in the app.
     */
    private val cookieManager = CookieManager.getInstance()

    private fun setupToolbar(title: String) {
        findViewById<MlToolbarView>(R.id.toolbar)?.apply {
            configure(
                    ToolbarConfig(
                            title = title
                    )
            )
            setOnBackNavigationClickListener(object : BackNavigationListener {
                override fun onBackNavigationClick() {
                    finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(pageTitle)
        webview.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Leaving the web flow for the orders page closes this screen
                url?.let {
                   // This is a substring test, so the path may appear anywhere in the URL,
                   // including the query string.
                   if (url.contains("/pedidos")){
                       finish()
                   }
                }
                super.onPageStarted(view, url, favicon)
            }
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Hides the spinner so a failed load does not leave it showing forever.
                progress.visibility = View.GONE
                super.onReceivedError(view, request, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progress.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
        // Start from a clean web session before applying the given cookie
        webview.clearCache(true)
        webview.clearHistory()
        // Removal is asynchronous, so the cookie is set and the page loaded once it completes;
        // flush only persists the current state.
        cookieManager?.removeAllCookies {
            cookieManager.flush()
            cookieManager.setCookie(URL(url).host, cookie)
            webview.loadUrl(url)
        }
        // DOM storage is enabled above, so this removes data left by earlier sessions.
        WebStorage.getInstance().deleteAllData()
    }

    companion object Navigator {
        /**
         * Callers should start the activity with this intent so that all three extras are present.
         */
        fun createIntent(context: Context, url: String, cookie: String, title: String): Intent {
            return Intent(context, WebViewInvoiceTrackingOrSacActivity::class.java).apply {
                putExtra("url", url)
                putExtra("cookie", cookie)
                putExtra("title", title)
            }
        }
    }
}

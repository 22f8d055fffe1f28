/*
 * Shows a web page, whose address comes from the "url" intent extra, in a WebView below a modal
 * toolbar titled from the "title" extra. onCreate sets up the toolbar first and then the WebView.
 * The inner web client shows a loading view when a page starts and hides it when the page
 * finishes. Both the toolbar back button and the system back button close the screen with
 * RESULT_OK.
 */
package com.brasanor.mlapp.productdetail.virtualfitroom

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brasanor.component.toolbar.MlToolbarView
import mz.base.BaseActivity
import mz.fittingroom.R
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.views.hide
import mz.views.show

class VirtualFittingRoomActivity : BaseActivity(R.layout.activity_virtual_fitting_room), BackNavigationListener {
    /**
     * Looked up only on first access, which happens in the web client's page callbacks.
     */
    private val loadingView: View by lazy { findViewById<View>(R.id.loading) }

    /**
     * Toolbar back and system back both report RESULT_OK, so the caller cannot tell them apart.
     */
    override fun onBackNavigationClicked() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupWebView()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MlToolbarView>(R.id.toolbar)
        toolbar.setOnBackNavigationClickListener(this)
        toolbar.configure(ToolbarConfig(title = intent.getStringExtra("title"), style = ToolbarStyle.MODAL))
    }

    /**
     * JavaScript and DOM storage are enabled before any page is loaded.
     */
    private fun setupWebView() {
        val webView = findViewById<WebView>(R.id.webview)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webView.webViewClient = FittingWebViewClient()

        val url = intent.getStringExtra("url")
        // Without a url extra the activity closes at once instead of showing an empty page.
        if (url != null) {
            webView.loadUrl(url)
        } else {
            finish()
        }
    }

    /**
     * Inner class so that it can reach the enclosing activity's loadingView.
     */
    inner class FittingWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            loadingView.hide()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            loadingView.show()
        }
    }
}

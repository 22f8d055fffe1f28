/*
 * Shows the onboarding page in a WebView, using the URL from the injected Tracker. A progress view
 * is visible from the start of each page load to its finish. When a page finishes loading, the
 * onboarding flag is turned off through setShowOnBoard(false). The next button only finishes the
 * activity, so closing the screen does not clear the flag by itself.
 */
package com.brasanor.wishlist.feature.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_on_board_web_view.*
import mz.base.BaseActivity
import mz.config.Tracker
import mz.context.ContextWrapper2
import dagger.android.AndroidInjection
import mz.wishlist.R

class OnBoardWebViewActivity : BaseActivity(R.layout.activity_on_board_web_view) {
    @Inject
    lateinit var appConfiguration: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because appConfiguration is lateinit, and webUrl and the page
        // callbacks read it; reading it before injection throws.
        AndroidInjection.inject(this)
        // The framework requires window features to be requested before content is added, so this
        // call stays ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        web_view.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    this@OnBoardWebViewActivity.progress.visibility = View.GONE
                    // Runs on each finished page load, so the flag is cleared even if the user
                    // leaves without pressing next. A load that never finishes leaves the flag as
                    // it was.
                    appConfiguration.setShowOnBoard(false)
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    this@OnBoardWebViewActivity.progress.visibility = View.VISIBLE
                    super.onPageStarted(view, url, favicon)
                }
            }
        }

        web_view.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            // The page is fetched from the network on each open and not served from the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        web_view.loadUrl(webUrl)

        button_next.setOnClickListener(::closeOnClick)
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    /**
     * Asks the Tracker each time it is read, so it gives whatever URL the Tracker returns at that
     * moment.
     */
    val webUrl
        get() = appConfiguration.onBoardUrl()

    companion object
}

/*
 * Takes the tracking URL from its launch extra and loads it in a WebView with JavaScript and DOM
 * storage turned on. A progress bar shows between each page's start and finish. The toolbar gets
 * an up arrow recoloured white, and Back steps through the page history before leaving the screen.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.util.Utils;

/**
 * Shows a delivery's tracking page (the carrier's URL) inside the app.
 */
public class WebViewTrackingActivity extends BaseActivity {

    private static final String EXTRA_URL = "tracking_url";

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.webview) WebView webView;
    @Bind(R.id.progress_tracking) ProgressBar progress;

    /**
     * The URL is passed as it is to loadUrl in onCreate.
     */
    public static Intent launchWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewTrackingActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview_tracking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackerManager.getInstance().trackScreen(this, "Rastreamento de entrega");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_tracking);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Recolouring happens only when the toolbar already has a navigation icon, which it gets
        // from setDisplayHomeAsUpEnabled above.
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            mToolbar.setNavigationIcon(Utils.changeIconColor(this, iconNavigation, android.R.color.white));
        }

        // Both settings must be set before loadUrl so that the first page runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client sees every page load, including redirects and links followed inside the view,
        // so the bar appears again for each one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back walks the pages opened inside the view first, and leaves the screen only once there
        // is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen, but the item is still passed to the base class, whose return value
        // is used.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

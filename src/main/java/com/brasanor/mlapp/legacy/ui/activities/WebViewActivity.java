/*
 * Shows a single page in an embedded browser with a title and an up button. Callers build the
 * intent with launchIntent. onCreate then binds views and extras, sets the title, enables scripts
 * and DOM storage, and loads the address, adding request headers when the header list has entries.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.HeaderBanner;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public class WebViewActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "extra.url";
    private static final String EXTRA_TITLE = "extra.title";

    public static final String EXTRA_HEADERS = "extra.headers";

    @BindExtra(EXTRA_URL) String targetURL;
    @BindExtra(EXTRA_TITLE) String screenTitle;
    @BindExtra(EXTRA_HEADERS) ArrayList<HeaderBanner> headers;

    @Bind(R.id.webview) WebView webview;

    /**
     * All three extras are always put, so the binding step finds every required key even when an
     * argument is null.
     */
    public static Intent launchIntent(Context origin, String url, String title, ArrayList<HeaderBanner> headers) {
        Intent i = new Intent(origin, WebViewActivity.class);
        i.putExtra(EXTRA_URL, url);
        i.putExtra(EXTRA_TITLE, title);
        i.putExtra(EXTRA_HEADERS, headers);
        return i;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_webview);

        // Views and extras are bound before setupActionBar and the settings below, because those
        // read screenTitle and webview.
        ButterKnife.bind(this);
        PocketKnife.bindExtras(this);

        setupActionBar();

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        // When Preconditions reports no entries, the page loads with no extra request headers.
        if(!Preconditions.isNullOrEmpty(headers)){
            webview.loadUrl(targetURL, getMapHeader());
        }else {
            webview.loadUrl(targetURL);
        }

    }

    /**
     * Makes one map entry per banner, and a repeated key keeps the last value: banners (A,1) and
     * (A,2) send A: 2.
     */
    private Map<String, String> getMapHeader() {
        Map<String, String> mapHeaders = new HashMap<>();
        for (HeaderBanner header:headers) {
            mapHeaders.put(header.getKey(), header.getValue());
        }
        return mapHeaders;
    }

    @Override public void onBackPressed() {
        finish();
    }

    /**
     * Returns true for every item, so no selection is passed on to other handlers, and only home
     * closes the screen.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * getSupportActionBar is used without a null check, so the activity's theme must provide an
     * action bar.
     */
    private void setupActionBar() {
        setTitle(screenTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}

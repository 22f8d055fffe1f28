/*
 * Runs a payment page in a WebView and reports how it ended through the activity result. Callers
 * build the Intent with launchFrom, passing the start address and the success and error address
 * prefixes, and onCreate reads them back. The WebViewClient finishes with PAYPAL_SUCCESS or
 * PAYPAL_ERROR when a navigation starts with one of those prefixes. Going back past the page
 * history, or pressing up, finishes with USER_CLOSED.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.brasanor.mlapp.R;

public class PaypalActivity extends BaseActivity {

    /**
     * USER_CLOSED is 0, the same value as RESULT_CANCELED, so a caller sees this code also when
     * the activity finishes without setting a result.
     */
    public static final int USER_CLOSED = 0;

    public static final int PAYPAL_SUCCESS = 1;

    public static final int PAYPAL_ERROR = 2;

    private static final String URL = "URL";

    private static final String URL_SUCCESS = "URL_SUCCESS";

    private static final String URL_ERROR = "URL_ERROR";

    private String url;

    private String urlSuccess;

    private String urlError;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_paypal;
    }

    public static Intent launchFrom(Context context, String url, String urlSuccess, String urlError) {
        Intent intent = new Intent(context, PaypalActivity.class);

        intent.putExtra(URL, url);
        intent.putExtra(URL_ERROR, urlError);
        intent.putExtra(URL_SUCCESS, urlSuccess);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUrls();
        setupToolbar();
        setupWebview();
    }

    private void setupUrls() {
        url = getIntent().getStringExtra(URL);
        urlSuccess = getIntent().getStringExtra(URL_SUCCESS);
        urlError = getIntent().getStringExtra(URL_ERROR);
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.paypal_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupWebview() {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        });

        webView.setWebViewClient(new WebViewClient() {

            // Matching is by prefix, so a page address equal to a prefix plus a query string also
            // counts. The success prefix is tested first and wins when both match. Returning true
            // stops the WebView from loading the address; false lets it load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(urlSuccess)) {
                    onSuccess();
                } else if (url.startsWith(urlError)) {
                    onError();
                } else {
                    return false;
                }

                return true;
            }
        });

        webView.loadUrl(url);
    }

    private void onSuccess() {
        setResult(PAYPAL_SUCCESS);
        finish();
    }

    private void onError() {
        setResult(PAYPAL_ERROR);
        finish();
    }

    private void userClosed() {
        setResult(USER_CLOSED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first, and closes only when there is none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            userClosed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            userClosed();
        }

        // Consumes every item without calling the base handler; only up has an action.
        return true;
    }
}

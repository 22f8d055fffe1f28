/*
 * Starts PaypalActivity with a checkout URL, a success URL and a cancel URL, takes the
 * WebViewClient set on its WebView through the Robolectric shadow, and feeds that client URLs
 * directly. A PayPal sign-in URL is not intercepted and leaves the screen open; the success URL
 * with a query added is intercepted, finishes the activity and sets PAYPAL_SUCCESS as the result
 * code.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PayPal screen loads the payment pages and finishes when the page reaches the success or the cancel URL. */
@RunWith(BackendTestRunner.class)
public class PaypalActivityTest {

    @Test
    public void thePaymentPagesLoadUntilTheSuccessUrl() {
        PaypalActivity paypal = AppDriver.start(PaypalActivity.launchFrom(RuntimeEnvironment.getApplication(),
                "https://www.paypal.com/checkoutnow?token=EC-1",
                "https://loja.example/paypal/sucesso", "https://loja.example/paypal/cancelado")).current();
        WebView view = paypal.findViewById(R.id.webview);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // false means the WebView goes on to load the page itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://www.paypal.com/signin?token=EC-1"));
        assertFalse(paypal.isFinishing());

        // true means the client handled the URL, here by finishing the screen.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://loja.example/paypal/sucesso?token=EC-1"));
        assertTrue(paypal.isFinishing());
        assertEquals(PaypalActivity.PAYPAL_SUCCESS, shadowOf(paypal).getResultCode());
    }
}

package com.brasanor.pmob.megazord.services;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.brasanor.deeplink.ui.DeepLinkActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.pmob.megazord.interfaces.android.webview.WebViewHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mini-app host answers a mini-app's calls of the device, purchase, payment, request and share services. */
@RunWith(BackendTestRunner.class)
public class MiniappServicesJobTest {

    private static ShadowWebView web(Activity host) {
        WebView view = host.findViewById(mz.miniapp.R.id.magalu_webview);
        return shadowOf(view);
    }

    private static String answer(WebViewHostActivity host, String service, String args, String callbackId) {
        ShadowWebView web = web(host);
        String before = web.getLastEvaluatedJavascript();
        String request = "{\"serviceName\":\"" + service + "\",\"arguments\":\"" + args.replace("\"", "\\\"")
                + "\",\"callbackId\":\"" + callbackId + "\",\"authId\":\"\"}";
        ((WebViewHostActivity) web.getJavascriptInterface("magaluSdk")).requestService(request);
        AppIdle.until(() -> web.getLastEvaluatedJavascript() != null && !web.getLastEvaluatedJavascript().equals(before));
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void theHostAnswersTheNewServicesAndSharesATextWithTheShareSheet() {
        WebViewHostActivity host = AppDriver.start(DeepLinkActivity.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("app://miniapp/servicos"), null)).follow();
        AppIdle.until(() -> web(host).getLastLoadedUrl() != null);

        // each is registered: it answers by its own rules (here, about its missing arguments or the user's credentials)
        String[] services = {"access.phoneCall", "nativeShare", "request.miniapps", "checkout.expressPurchase", "wallet.requestPayment"};
        for (int i = 0; i < services.length; i++) {
            String answer = answer(host, services[i], "{}", "s" + i);
            assertTrue(answer, answer.contains("callbackId: \"s" + i + "\""));
            assertFalse(answer, answer.contains("code: 501") || answer.contains("code: 200"));
        }

        String shared = answer(host, "nativeShare", "{\"text\":\"Veja esta lista\"}", "share");
        assertTrue(shared, shared.contains("callbackId: \"share\"") && shared.contains("code: 200"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Veja esta lista", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

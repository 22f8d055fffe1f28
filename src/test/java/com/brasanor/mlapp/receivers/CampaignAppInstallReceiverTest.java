/*
 * Sends the store's INSTALL_REFERRER broadcast, restricted to the app's own package, and runs the
 * main looper so the receiver declared in the manifest handles it. It then checks three effects of
 * that one broadcast: an app download event in the Tag Manager data layer, the referrer saved in
 * the "appsflyer-data" preferences, and the referrer carried on the next Google Analytics hit.
 */
package com.brasanor.mlapp.receivers;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.analytics.GATracker;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Play Store's INSTALL_REFERRER broadcast, delivered to the receiver the manifest declares:
 * the download is tracked and the referrer reaches Google Analytics and AppsFlyer.
 */
@RunWith(BackendTestRunner.class)
public class CampaignAppInstallReceiverTest {

    /**
     * A query-string referrer; the same unchanged value is expected back in the preferences and on
     * the hit.
     */
    private static final String REFERRER = "utm_source=store&utm_campaign=install_test";

    @Test
    public void installReferrerReachesTheTrackers() {
        Application app = RuntimeEnvironment.getApplication();
        // the host has no telephony; a phone has an IMEI, which the download tracking hashes
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        // setPackage keeps the broadcast inside the app, so only its own receivers get it.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", REFERRER));
        // Broadcasts are delivered on the main looper; idling it runs the receiver before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        boolean downloadTracked = false;
        // Any event in the data layer with the download type is enough; the OR keeps a match once
        // one is found.
        for (Map<String, Object> event : TagManager.getInstance(app).getDataLayer().events()) {
            downloadTracked |= GATracker.TYPE_APP_DOWNLOAD.equals(event.get("event"));
        }
        assertTrue(downloadTracked);

        assertEquals(REFERRER, app.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE)
                .getString("referrer", null));

        // A hit is sent after the broadcast, so the last recorded hit shows whether the tracker
        // now carries the referrer under "&referrer".
        MLApplication.get().getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).hits();
        assertEquals(REFERRER, hits.get(hits.size() - 1).get("&referrer"));
    }
}

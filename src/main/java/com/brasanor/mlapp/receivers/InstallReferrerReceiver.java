/*
 * Forwards an install referrer intent to three tracking libraries in turn: Google Ads conversion
 * tracking, Google Analytics campaign tracking and AppsFlyer, each given the same context and
 * intent.
 */
package com.brasanor.mlapp.receivers;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.google.ads.conversiontracking.InstallReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import timber.log.Timber;

public class InstallReferrerReceiver {
    /**
     * Builds a new instance on each call; the class keeps no state.
     */
    public static InstallReferrerReceiver getInstance() {
        return new InstallReferrerReceiver();
    }

    public void trackInstallReferrer(Context context, Intent intent) {
        // One try covers all three calls, so an exception in one skips the calls after it and is
        // only logged.
        try {
            Timber.d("trackInstallReferrer - Google Ads");
            final InstallReceiver googleAdsInstallReceiver = new InstallReceiver();
            googleAdsInstallReceiver.onReceive(context, intent);

            Timber.d("trackInstallReferrer - Google Analytics");
            final CampaignTrackingReceiver googleAnalyticsInstallReceiver = new CampaignTrackingReceiver();
            googleAnalyticsInstallReceiver.onReceive(context, intent);

            Timber.d("trackInstallReferrer - Appsflyer");
            AppsFlyerLib.getInstance().onReceive(context, intent);

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }
}

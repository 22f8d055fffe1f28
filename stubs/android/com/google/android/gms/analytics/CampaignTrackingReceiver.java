/*
 * Stand-in for Google Analytics' install campaign receiver (see GoogleAnalytics): the install referrer is
 * sent with the next hit.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            GoogleAnalytics.getInstance(context).setCampaignReferrer(referrer);
        }
    }
}

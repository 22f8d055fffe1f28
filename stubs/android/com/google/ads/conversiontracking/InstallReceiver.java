/*
 * Stand-in for Google Ads (AdWords) conversion tracking's install referrer receiver, which no registry serves:
 * an ad service, so the referrer is not reported anywhere.
 */
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

/*
 * Handles an install broadcast by first recording a custom download event through TrackerManager,
 * then passing the same context and intent to InstallReferrerReceiver, which forwards them to the
 * attribution libraries.
 */
package com.brasanor.mlapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasanor.mlapp.analytics.CustomEvents.AdometryAppDownloadEvent;
import com.brasanor.mlapp.analytics.TrackerManager;

public class CampaignAppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TrackerManager.getInstance().trackCustom(context, new AdometryAppDownloadEvent());
        InstallReferrerReceiver.getInstance().trackInstallReferrer(context, intent);
    }
}

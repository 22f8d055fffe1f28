/*
 * Builds implicit intents that leave the app, mostly starting them at once. Each started intent
 * gets FLAG_ACTIVITY_NEW_TASK, so any Context can start it, not only an Activity. The Play Store
 * helper is the exception: it returns its intent for the caller to start.
 */
package com.brasanor.mlapp.legacy.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Locale;

/**
 * Intents that hand the user over to other apps: dialler, browser, maps, share sheet, settings
 * and the Play Store.
 */
public final class Intents {

    private Intents() {
    }

    public static void callDialler(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The phone text is put after tel: exactly as passed. ACTION_DIAL only fills in the
        // dialler and leaves placing the call to the user.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void viewOnBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Directions from where the user is to the given point, in the maps app.
     */
    public static void route(Context context, double latitude, double longitude) {
        // Locale.US keeps a point as the decimal separator. For example, -23.5 and -46.6 give
        // q=-23.500000,-46.600000. A locale that uses a comma would break the query.
        Uri uri = Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f", latitude, longitude));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void shareProductText(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The body repeats the title before the url, so a target that shows only EXTRA_TEXT still
        // gets both.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        Intent chooser = Intent.createChooser(intent, title);
        // The chooser is what gets started, so the new-task flag goes on it and not on the inner
        // intent.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The app's page in the Play Store, to rate it.
     */
    public static Intent feedbackOnGooglePlay(Context context) {
        // No flag is added here; the caller starts this intent itself, from whichever context it
        // chooses.
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
    }
}

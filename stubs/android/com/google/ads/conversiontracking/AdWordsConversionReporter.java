/*
 * Stand-in for Google Ads (AdWords) conversion tracking, which no registry serves: an ad service, so nothing
 * is reported; it only tells whether the launch URI carries an ad click id.
 */
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;

public class AdWordsConversionReporter {

    public static boolean registerReferrer(Context context, Uri uri) {
        return uri != null && uri.isHierarchical() && uri.getQueryParameter("gclid") != null;
    }
}

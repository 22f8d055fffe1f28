/*
 * Gets the deep-link Uri out of an app-invite result. Each step that cannot produce a link returns
 * null instead of throwing, so callers only need to check for null.
 */
package com.brasanor.mlapp.legacy.util;

import android.content.Intent;
import android.net.Uri;

import com.brasanor.mlapp.utils.Preconditions;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;

/**
 * Reads the deep link carried by a Firebase dynamic link (an app invitation).
 */
public final class FirebaseDynamicLinkUtils {

    private FirebaseDynamicLinkUtils() {
    }

    /**
     * The link's Uri, or null when the app was not opened from a dynamic link.
     */
    public static Uri checksResultAndGetUri(AppInviteInvitationResult result) {
        // A missing result, a missing status and an unsuccessful status all mean that no link
        // arrived.
        if (result == null || result.getStatus() == null || !result.getStatus().isSuccess()) {
            return null;
        }
        Intent invitation = result.getInvitationIntent();
        if (invitation == null) {
            return null;
        }
        String deepLink = AppInviteReferral.getDeepLink(invitation);
        // A deep link rejected by Preconditions.isNullOrEmpty also gives null, so a blank string
        // is never parsed.
        return Preconditions.isNullOrEmpty(deepLink) ? null : Uri.parse(deepLink);
    }
}

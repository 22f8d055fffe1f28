/*
 * Remembers the last registered partner id, with the instant it was saved, in Paper's default
 * book, and hands it back while it is at most one day old. Expired or missing entries fall back to
 * a default partner. That default's date field is never parsed, because getLastInfo returns it
 * directly.
 */
package com.brasanor.mlapp.legacy.storage;

import com.brasanor.mlapp.bean.PartnershipInfo;

import io.paperdb.Paper;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import timber.log.Timber;

public class PartnershipController {
    public static final int DEFAULT_PARTNER = 8349;
    private static final long CACHE_TIME_IN_MINUTES = 60 * 24; //24h

    private static final String SAVED_PARTNER_INFO = "saved_partner_info";
    private static final PartnershipController INSTANCE = new PartnershipController();
    private static final PartnershipInfo DEFAULT_INFO = new PartnershipInfo(DEFAULT_PARTNER, "NONE");

    public static PartnershipController instance ( ) {
        return INSTANCE;
    }

    public PartnershipInfo getLastInfo ( ) {
        PartnershipInfo response = Paper.book().read(SAVED_PARTNER_INFO, null);

        if (response != null) {
            Timber.d("RESTORING -> " + response.getId());
            Duration delta = calculateCacheDuration(response);

            // toMinutes truncates, so an entry saved 23 h 59 min 59 s ago counts as 1439 minutes
            // and is kept. One saved 24 h 1 min ago counts as 1441, is deleted, and the default is
            // returned instead.
            if (delta.toMinutes() <= CACHE_TIME_IN_MINUTES) {
                return response;
            } else {
                destroyCachedPartner();
            }
        }

        Timber.d("NO PARTNER INFO TO RESTORE");
        return DEFAULT_INFO;
    }

    /**
     * Input that Integer.valueOf cannot parse, null included, is logged and leaves any saved
     * partner in place.
     */
    public void registerNewPartner (String partnerIdText) {
        try {
            int partnerInt = Integer.valueOf(partnerIdText);
            // Instant.toString gives the ISO-8601 text that Instant.parse reads back in
            // calculateCacheDuration.
            PartnershipInfo info = new PartnershipInfo(partnerInt, Instant.now().toString());

            Timber.d("SAVING -> " + info.toString());
            Paper.book().write(SAVED_PARTNER_INFO, info);
        } catch (NumberFormatException exception) {
            Timber.e("INVALID PARTNERID -> " + partnerIdText);
        }
    }

    private void destroyCachedPartner ( ) {
        Timber.d("INFO -> CACHED EXPIRED : DESTROYING");
        Paper.book().delete(SAVED_PARTNER_INFO);
    }

    private Duration calculateCacheDuration(PartnershipInfo result) {
        Instant instant = Instant.parse(result.getPlainDate());
        // The saved instant is converted into the system zone to match LocalDateTime.now, which
        // uses that same zone.
        LocalDateTime lastDate = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        LocalDateTime now = LocalDateTime.now();

        return Duration.between(lastDate, now);
    }
}

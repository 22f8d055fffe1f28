// Stand-in for the fraud-profiling SDK's location converter (an obfuscated class of its package; the SDK is not
// here): a device location as the SDK's GenericLocation (the flag is the SDK's own; this stand-in needs none).
package com.dalsalio.TrustDefender;

import android.location.Location;

import ggdgdg.GenericLocation;

final class kkxkxx {
    private kkxkxx() {
    }

    static GenericLocation bЭ042D042D042DЭ042D(Location location, boolean flag) {
        return location == null ? null
                : new GenericLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
    }
}

/*
 * Gates the stores map's two location-based searches on the fine-location permission. Each entry
 * point runs its search at once when the permission is held; otherwise it asks for the permission
 * with its own request code. The activity passes the result back to onRequestPermissionsResult. On
 * a grant it uses that code to rerun the search that asked, which now passes the check; on a
 * refusal it shows the activity's permission dialog.
 */
package com.brasanor.mlapp.stores;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The stores map's location-permission gate: each search that needs the customer's position runs once the location
 * permission is granted, asking for it first when it isn't; a refusal offers the app's settings.
 */
final class MapLocationPermissions {

    /**
     * The two codes tell which search to resume; results carrying any other code are ignored.
     */
    static final int REQUEST_SEARCH_NEARBY = 11;
    static final int REQUEST_CURRENT_LOCATION = 12;
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    private MapLocationPermissions() {
    }

    /** Looks for stores near the last known or searched position. */
    static void searchNearbyStores(MapActivity activity) {
        if (granted(activity)) {
            activity.loadLastLocation();
            activity.refreshStoresIfLocated();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION, REQUEST_SEARCH_NEARBY);
        }
    }

    /** Looks for stores near where the customer is now. */
    static void useCurrentLocation(MapActivity activity) {
        if (granted(activity)) {
            activity.loadCurrentLocation();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION, REQUEST_CURRENT_LOCATION);
        }
    }

    static void onRequestPermissionsResult(MapActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SEARCH_NEARBY && requestCode != REQUEST_CURRENT_LOCATION) return;
        // An empty result array, which Android gives when the request is interrupted, counts as a
        // refusal and also shows the dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_SEARCH_NEARBY) searchNearbyStores(activity);
            else useCurrentLocation(activity);
        } else {
            activity.showLocationPermissionDialog();
        }
    }

    private static boolean granted(MapActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Handles the device side of a location request for one activity. It checks and requests the
 * location permission, showing the config's disclaimer first when the system says a reason should
 * be given. It opens the app's settings page. It reads the newest last known fix and turns it into
 * an address. Without the permission, the result reports a failure that says whether asking again
 * makes sense. The permission answer itself arrives in the activity's permission result with
 * REQUEST_CODE.
 */
package mz.locationhelper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brasanor.location.core.domain.exception.AddressLocationUnavailableException
import com.brasanor.location.core.domain.exception.PermissionDoNotAskAgain
import com.brasanor.location.core.domain.exception.RequestPermissionRationale
import com.brasanor.sdk.location.model.AddressLocation
import com.brasanor.sdk.location.model.Coordinates
import com.brasanor.sdk.location.model.LocationRequestConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mz.locationresult.LocationResult

/**
 * The device's side of a location request: the location permission (with the request's disclaimer before asking
 * again), the system's location settings, and the device's last known location with its address.
 */
class LocationPermissionHelper(private val activity: Activity) {

    /**
     * Starts as an empty config, so there is no disclaimer until setRequestConfig supplies one.
     */
    private var requestConfig = LocationRequestConfig()

    fun setRequestConfig(requestConfig: LocationRequestConfig) {
        this.requestConfig = requestConfig
    }

    /**
     * Either fine or coarse permission is enough to count as granted.
     */
    private fun granted() =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Only the fine permission is checked. The system returns true after a refusal that still
     * allows asking again, and false before the first ask and after a permanent refusal.
     */
    private fun shouldExplain() =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)

    /** Asks for the permission; when the user refused it once, the disclaimer comes first (if the request has one). */
    fun requestPermission() {
        val title = requestConfig.disclaimerTitle
        // The disclaimer needs both a reason to explain and a title; its description may be null.
        // The permission is asked only after the user taps OK.
        if (shouldExplain() && title != null) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(requestConfig.disclaimerDescription)
                .setPositiveButton(android.R.string.ok) { _, _ -> ask() }
                .show()
        } else {
            ask()
        }
    }

    /**
     * Both permissions are asked at once; the answer comes back to the activity's permission
     * callback with REQUEST_CODE.
     */
    private fun ask() = ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE)

    /**
     * Opens this app's details page in system settings, where a permanently refused permission can
     * still be granted.
     */
    fun openLocationSettings() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    /** The device's location and its address; without the permission, why not (ask again, or never again). */
    @SuppressLint("MissingPermission")
    suspend fun currentLocation(): LocationResult {
        // When the system gives no reason to explain, the result is PermissionDoNotAskAgain. This
        // is the same before the first request as after a permanent refusal, which is why the
        // presenter also checks firstTime.
        if (!granted()) {
            return LocationResult.Failure(if (shouldExplain()) RequestPermissionRationale() else PermissionDoNotAskAgain())
        }
        val manager = activity.getSystemService(LocationManager::class.java)
        // Takes the newest last known fix across the enabled providers. For example, fixes at time
        // 100 and 200 give the one at 200. When no provider has a fix, the result is
        // AddressLocationUnavailableException.
        val location: Location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return LocationResult.Failure(AddressLocationUnavailableException())
        // Geocoding blocks, so it runs on IO. Any error or empty answer leaves the address null,
        // and the result is still a success with only coordinates.
        val address = withContext(Dispatchers.IO) {
            runCatching { Geocoder(activity).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull() }.getOrNull()
        }
        return LocationResult.Success(
            AddressLocation(
                zipCode = address?.postalCode?.filter { it.isDigit() },
                city = address?.subAdminArea ?: address?.locality,
                coordinates = Coordinates(location.latitude, location.longitude),
                state = address?.adminArea,
                uf = address?.adminArea
            )
        )
    }

    private companion object {
        /**
         * Tags this helper's permission request in the activity's result callback.
         */
        const val REQUEST_CODE = 3820
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}

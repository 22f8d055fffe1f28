/*
 * Implements LocationSDK by writing request settings into the shared LocationInternalConfig,
 * starting a location activity in a new task, and suspending until the caller's flow emits its
 * first result. requestLocation clears any editable address and opens the permission screen.
 * updateRequestLocation stores the given address and opens the bottom sheet. The config is always
 * written before the activity starts. Every call replaces the previous settings, because
 * LocationInternalConfig is a single shared object.
 */
package com.brasanor.sdk.location

import android.content.Context
import android.content.Intent
import com.brasanor.sdk.location.model.AddressLocation
import com.brasanor.sdk.location.model.LocationRequestConfig
import com.brasanor.sdk.location.view.LocationBottomSheetActivity
import com.brasanor.sdk.location.view.LocationPermissionActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import mz.locationconfig.LocationInternalConfig
import mz.locationresult.LocationResult
import mz.locationsdk.LocationSDK

object BrasaNorLocationSDK : LocationSDK {

    private fun performActivity(context: Context, classy: Class<*>) {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity, such
        // as an application context.
        context.startActivity(Intent(context, classy).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
    }

    private fun setupInternalConfig(
        requestConfig: LocationRequestConfig?,
        editableAddressLocation: AddressLocation?,
        locationResult: MutableSharedFlow<LocationResult>
    ) {
        with(LocationInternalConfig) {
            setEditableAddressLocation(editableAddressLocation)
            // A null request config is replaced by a default LocationRequestConfig instance.
            setRequestConfig(requestConfig ?: LocationRequestConfig())
            setLocationResult(locationResult)
        }
    }

    override suspend fun requestLocation(
        context: Context,
        requestConfig: LocationRequestConfig?,
        locationResult: MutableSharedFlow<LocationResult>
    ): LocationResult {
        setupInternalConfig(requestConfig, null, locationResult)
        performActivity(context, LocationPermissionActivity::class.java)
        // first() suspends until the flow emits and returns that value. Cancelling the caller's
        // coroutine ends the wait.
        return locationResult.first()
    }

    override suspend fun updateRequestLocation(
        context: Context,
        address: AddressLocation?,
        requestConfig: LocationRequestConfig?,
        locationResult: MutableSharedFlow<LocationResult>
    ): LocationResult {
        setupInternalConfig(requestConfig, address, locationResult)
        performActivity(context, LocationBottomSheetActivity::class.java)
        return locationResult.first()
    }
}

/*
 * The contract for requesting a location: either a new one, or an update of an address the user
 * already has. Each call takes an optional request config and a result flow, and suspends until it
 * returns the outcome.
 */
package mz.locationsdk

import android.content.Context
import com.brasanor.sdk.location.model.AddressLocation
import com.brasanor.sdk.location.model.LocationRequestConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import mz.locationresult.LocationResult

/** Asks the user for a location (by the device or a zip code) and hands back the address. */
interface LocationSDK {
    /**
     * A null config leaves the request without custom texts; the caller supplies the flow and
     * waits for the returned result.
     */
    suspend fun requestLocation(
        context: Context,
        requestConfig: LocationRequestConfig?,
        locationResult: MutableSharedFlow<LocationResult>
    ): LocationResult

    /**
     * Like requestLocation, but also passes the address being edited, which may be null.
     */
    suspend fun updateRequestLocation(
        context: Context,
        address: AddressLocation?,
        requestConfig: LocationRequestConfig?,
        locationResult: MutableSharedFlow<LocationResult>
    ): LocationResult
}

/*
 * The outcome of a location request. It is either a Success with the address found or a Failure
 * with the error that explains why there is none.
 */
package mz.locationresult

import com.brasanor.sdk.location.model.AddressLocation

/** The outcome of a location request: the address found, or why there is none. */
sealed class LocationResult {
    /**
     * Carries the address that the request produced.
     */
    data class Success(val address: AddressLocation) : LocationResult()
    /**
     * Carries the error, which the code checks by type (for example PermissionDoNotAskAgain or
     * LocationNotFound).
     */
    data class Failure(val error: Throwable) : LocationResult()
}

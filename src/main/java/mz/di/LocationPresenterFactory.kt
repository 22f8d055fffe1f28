/*
 * Builds location permission presenters whose zip code lookup goes through the app's Apigee
 * client. find runs the blocking call on the IO dispatcher and returns an AddressLocation or
 * throws.
 */
package mz.di

import com.brasanor.location.core.domain.exception.InvalidZipCodeException
import com.brasanor.mlapp.MLApplication
import com.brasanor.sdk.location.model.AddressLocation
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mz.permission.LocationPermissionPresenter
import mz.permission.LocationPermissionView
import mz.permission.ZipcodeLookup

/** Builds the location presenters; zip codes are looked up at the app's server (ApiGee's v1/zipcode). */
class LocationPresenterFactory private constructor() {

    fun create(view: LocationPermissionView): LocationPermissionPresenter =
        LocationPermissionPresenter(view, ZipcodeLookup { zipcode -> find(zipcode) })

    private suspend fun find(zipcode: String): AddressLocation = withContext(Dispatchers.IO) {
        val response = MLApplication.get().coreComponent().apigee().getZipcode(zipcode).execute()
        val address = response.body()?.objects
        when {
            // A successful reply keeps the zip code that was typed when the server returns none,
            // and fills both state and uf from the server's state.
            response.isSuccessful && address != null ->
                AddressLocation(zipCode = address.zipcode ?: zipcode, city = address.city, state = address.state, uf = address.state)
            // Any 4xx, such as 404, means a bad zip code. Every other case becomes an IOException,
            // including a 200 with no objects.
            response.code() in 400..499 -> throw InvalidZipCodeException
            else -> throw IOException("Zip code lookup failed: HTTP ${response.code()}")
        }
    }

    companion object {
        @JvmStatic
        val instance = LocationPresenterFactory()
    }
}

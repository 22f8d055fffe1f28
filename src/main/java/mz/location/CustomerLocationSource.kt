/*
 * Returns the customer's location for a mini-app. It returns the saved zip code and city when one
 * was chosen and no update is asked for. Otherwise it asks the location SDK, saves the answer to
 * the session, and returns it. Any outcome but success throws NoLocationException.
 */
package mz.location

import android.content.Context
import com.brasanor.pmob.megazord.services.customer.NoLocationException
import com.brasanor.pmob.megazord.services.customer.model.CustomerLocation
import com.brasanor.sdk.location.BrasaNorLocationSDK
import kotlinx.coroutines.flow.MutableSharedFlow
import mz.locationresult.LocationResult
import mz.session.SessionManager

/**
 * The customer's location for a mini-app: the one the user chose (zip code and city), or, when there is none or
 * the mini-app wants it updated, the one the user gives now through the location screens (kept as the chosen one).
 */
class CustomerLocationSource(private val context: Context, private val session: SessionManager) {

    suspend fun fetch(updateRequired: Boolean): CustomerLocation {
        // The saved location is used only when no update is asked for and a zip code was chosen.
        // An empty saved city becomes null, and this path never carries a state.
        if (!updateRequired && session.isZipCodeSelected()) {
            return CustomerLocation(zipCode = session.zipCode(), city = session.city()?.ifEmpty { null })
        }
        // This passes no request config and a fresh flow that replays one value, then suspends
        // until the SDK returns a result.
        val result = BrasaNorLocationSDK.requestLocation(context, null, MutableSharedFlow(replay = 1))
        // Every failure, whatever its error, becomes NoLocationException for the mini-app.
        val address = (result as? LocationResult.Success)?.address ?: throw NoLocationException
        // Saving makes the next fetch without updateRequired return this address from the session.
        session.saveZipCode(address.zipCode)
        session.saveCity(address.city)
        return CustomerLocation(zipCode = address.zipCode, city = address.city, state = address.state)
    }
}

/*
 * A process-wide holder for the running location request. Whoever starts a request sets its
 * config, the address to edit and the result flow. The request's screens read them and call emit
 * to answer. The state is shared and lasts until it is overwritten.
 */
package mz.locationconfig

import com.brasanor.sdk.location.model.AddressLocation
import com.brasanor.sdk.location.model.LocationRequestConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import mz.locationresult.LocationResult

/** The running location request: its settings, the address being edited, and where its result goes. */
object LocationInternalConfig {
    /**
     * Readable from anywhere, but changed only through its setter.
     */
    var editableAddressLocation: AddressLocation? = null
        private set
    /**
     * An empty default config, so screens can read it before any request sets one.
     */
    var requestConfig: LocationRequestConfig = LocationRequestConfig()
        private set
    /**
     * The flow of the caller waiting for the request's answer.
     */
    private var locationResult: MutableSharedFlow<LocationResult>? = null

    fun setEditableAddressLocation(address: AddressLocation?) {
        editableAddressLocation = address
    }

    fun setRequestConfig(config: LocationRequestConfig) {
        requestConfig = config
    }

    fun setLocationResult(result: MutableSharedFlow<LocationResult>) {
        locationResult = result
    }

    /** Hands the result to the caller waiting on the request. */
    suspend fun emit(result: LocationResult) {
        // If no flow was set, the result is dropped without error.
        locationResult?.emit(result)
    }
}

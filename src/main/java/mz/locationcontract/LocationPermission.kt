/*
 * Pairs the permission screen's view contract with its presenter. start shows the shared request
 * config. checkPermission asks the view for the location between showing and hiding loading, then
 * answers the request or opens the settings. handleBack answers that there is no location. Both
 * answers go through LocationInternalConfig.
 */
package mz.locationcontract

import com.brasanor.location.core.domain.exception.PermissionDoNotAskAgain
import com.brasanor.sdk.location.model.LocationRequestConfig
import com.brasanor.sdk.location.usecase.LocationNotFound
import mz.locationconfig.LocationInternalConfig
import mz.locationresult.LocationResult

/** The location permission screen, as its presenter drives it. */
interface LocationPermissionView {
    fun showRequestConfig(requestConfig: LocationRequestConfig)
    fun hideLoading()
    fun showLoading()
    /**
     * Suspends until the view has tried to get the location and returns the outcome.
     */
    suspend fun requestLocation(): LocationResult
    fun openLocationSettings()
    fun close()
    fun enableContinue()
    fun disableContinue()
    fun hideError()
    fun showError()
    fun updateBottomSheetWith(zipcode: String)
}

/**
 * The device half of the location request: the screen shows the request's texts; once the user allows the
 * location, the device's location answers the request; a permission denied for good opens the settings; back
 * answers that there is no location. (The zip code half is the zip code screen's.)
 */
class LocationPermissionPresenter(private val view: LocationPermissionView) {

    /**
     * The texts come from the shared config set by whoever started the request.
     */
    fun start() {
        view.showRequestConfig(LocationInternalConfig.requestConfig)
        view.hideLoading()
    }

    /** After the permission dialog ([firstTime]: before the user was asked). */
    suspend fun checkPermission(firstTime: Boolean) {
        // Loading covers the whole request and is hidden before the result is acted on.
        view.showLoading()
        val result = view.requestLocation()
        view.hideLoading()
        when {
            result is LocationResult.Success -> {
                // The answer goes to the waiting caller before the screen closes.
                LocationInternalConfig.emit(result)
                view.close()
            }
            // A non-success result is a Failure. Settings open only for PermissionDoNotAskAgain
            // when firstTime is false. When firstTime is true, or for any other error, the screen
            // stays open with nothing more done.
            !firstTime && (result as LocationResult.Failure).error is PermissionDoNotAskAgain -> view.openLocationSettings()
        }
    }

    suspend fun handleBack() {
        // Backing out still answers the request with LocationNotFound, so the caller is not left
        // waiting.
        LocationInternalConfig.emit(LocationResult.Failure(LocationNotFound))
        view.close()
    }
}

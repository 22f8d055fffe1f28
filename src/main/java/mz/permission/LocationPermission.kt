/*
 * Checks a zip code the user types and, once it is confirmed, looks up its address and reports it.
 * The screen calls onZipcodeChanged on every edit, and that call only switches the continue
 * button. confirmZipcode validates again, shows loading and asks ZipcodeLookup for the address. It
 * then emits a success result through LocationInternalConfig before the screen finishes. The
 * presenter keeps no state of its own, so the two calls may come in any order.
 */
package mz.permission

import com.brasanor.location.core.domain.exception.InvalidZipCodeException
import com.brasanor.sdk.location.model.AddressLocation
import com.brasanor.sdk.location.model.LocationRequestConfig
import mz.locationconfig.LocationInternalConfig
import java.io.IOException
import mz.locationresult.LocationResult
import mz.logging.LogUtil

/** A location screen, as its presenter drives it. */
interface LocationPermissionView {
    fun disableContinue()
    fun enableContinue()
    fun showLoading()
    fun hideLoading()
    fun finishWithSuccess()
    fun showInvalidZipcodeError()
    fun clearZipcodeError()
    suspend fun checkForLocationPermission()
    fun showPermissionDisclaimed()
    fun updateLayoutWith(requestConfig: LocationRequestConfig)
    fun updateBottomSheetWith(zipcode: String)
}

/** Finds the address of a zip code; throws [InvalidZipCodeException] for one that names no place. */
fun interface ZipcodeLookup {
    suspend fun find(zipcode: String): AddressLocation
}

/**
 * The zip code half of the location request: a zip code of eight digits can be confirmed; a confirmed one that
 * names a place answers the request with its address, any other shows the invalid zip code error.
 */
class LocationPermissionPresenter(private val view: LocationPermissionView, private val lookup: ZipcodeLookup) {

    fun onZipcodeChanged(zipcode: String) {
        view.clearZipcodeError()
        // The error is cleared first, so an error from an earlier confirm goes away as soon as the
        // text changes, even while the button stays disabled.
        if (isValid(zipcode)) view.enableContinue() else view.disableContinue()
    }

    suspend fun confirmZipcode(zipcode: String) {
        // Checked again because confirm can be called without a change event first. The whole text
        // must be eight digits, so "1234567" or "12345-678" is rejected here with no lookup.
        if (!isValid(zipcode)) {
            view.showInvalidZipcodeError()
            return
        }
        view.showLoading()
        try {
            val address = lookup.find(zipcode)
            LocationInternalConfig.emit(LocationResult.Success(address))
            view.finishWithSuccess()
        } catch (e: InvalidZipCodeException) {
            view.showInvalidZipcodeError()
        } catch (e: IOException) {
            // No answer from the server: the user can try again.
            LogUtil.error(e)
        } finally {
            // Runs on every way out of the try, including exceptions that are not caught, so the
            // loading state is always hidden.
            view.hideLoading()
        }
    }

    private fun isValid(zipcode: String) = ZIPCODE.matches(zipcode)

    private companion object {
        val ZIPCODE = Regex("\\d{8}")
    }
}

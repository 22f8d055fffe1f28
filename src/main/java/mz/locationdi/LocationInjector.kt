/*
 * A static entry point that builds the permission presenter for a given view.
 */
package mz.locationdi

import mz.locationcontract.LocationPermissionPresenter
import mz.locationcontract.LocationPermissionView

/** Builds the location permission screen's presenter. */
object LocationInjector {
    /**
     * Each call builds a new presenter bound to the given view.
     */
    @JvmStatic
    fun providePresenter(view: LocationPermissionView): LocationPermissionPresenter = LocationPermissionPresenter(view)
}

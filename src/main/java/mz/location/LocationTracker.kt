/*
 * Holds the last located position in one mutable field, shared between whoever sets it and whoever
 * reads it.
 */
package mz.location

import android.location.Location

/** The last position the stores map located the customer at, read back by a current-location search. */
class LocationTracker {
    /**
     * It is null until a position has been stored; readers must handle that case.
     */
    var location: Location? = null
}

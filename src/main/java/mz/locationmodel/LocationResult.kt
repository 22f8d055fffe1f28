package mz.locationmodel

/** The outcome of a location request, as the permission screen names it. */
typealias LocationResult = mz.locationresult.LocationResult

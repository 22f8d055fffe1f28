package com.brasanor.sdk.location.model

import kotlinx.serialization.Serializable

/** A place on the map, in degrees. */
@Serializable
data class Coordinates(val latitude: Double, val longitude: Double)

package mz.storelocator

import java.io.Serializable

/** A store of the stores search, as the stores service sends it (distance in metres from the searched position). */
data class Store(
    val id: Int = 0,
    val name: String? = null,
    val phone: Long? = null,
    val areaCode: Int? = null,
    val street: String? = null,
    val number: Int? = null,
    val district: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipcode: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val distance: Double = 0.0
) : Serializable

package mz.pickupview

import java.io.Serializable

/** A pickup store as the checkout hands it to the store's review screen. */
class PickupStoreViewModel(
    val storeId: Int,
    val name: String?,
    val address: String?,
    val number: Int,
    val district: String?,
    val city: String?,
    val state: String?,
    val zipcode: String?,
    val complement: String?,
    val reference: String?,
    val latitude: Double?,
    val longitude: Double?,
    val phone: String?,
    val openingHours: List<String>?,
    val deliveryTime: String?,
    val distance: Float?
) : Serializable {

    /** The same store as the review screen shows it. */
    fun toStoreViewModel() = mz.storeviewmodel.PickupStoreViewModel(
        storeId.toString(), null, address, number.toString(), district, city, state, zipcode, latitude, longitude,
        null, phone, openingHours, deliveryTime, null, distance, null
    )
}

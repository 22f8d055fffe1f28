/*
 * Holds a package's pickup-in-store data as nested Serializable data classes, so the whole tree
 * can be passed as one value. Most fields are nullable. The store details with their address and
 * contact, the schedules list and the quantity are always present.
 */
package mz.pickupstore

import java.io.Serializable

/** A package's pickup in a store, as the checkout sends it: the store, who picks it up and what is bought. */
data class PickupStore(
    val packageId: Int?,
    val deliveryId: Int?,
    val shippingWarning: String?,
    val shippingTime: String?,
    val disclaimers: List<String>?,
    val store: PickupStoreDetails,
    val recipientName: String?,
    val recipientDocument: String?,
    val phoneAreaCode: String?,
    val phone: String?,
    val sku: String?,
    val seller: String?,
    val quantity: Int,
) : Serializable {

    data class PickupStoreDetails(
        val id: String?,
        val address: PickupStoreAddress,
        val latitude: Double?,
        val longitude: Double?,
        val contact: PickupStoreContact,
        val schedules: List<String>,
    ) : Serializable {

        data class PickupStoreAddress(
            val city: String?,
            val district: String?,
            val number: String?,
            val state: String?,
            val street: String?,
            val zipCode: String?,
        ) : Serializable

        data class PickupStoreContact(val areaCode: String?, val phone: String?) : Serializable
    }
}

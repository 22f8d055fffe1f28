package mz.store

import java.io.Serializable

/** A pickup store of the review, to see before buying: where, when and who picks the order up. */
class PickupStoreDetails(
    val storeId: String,
    val name: String?,
    val address: String?,
    val number: String,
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
    val distance: Float?,
    /** The package the store is for: the checkout opens the store's review for it. */
    val quantity: Int,
    val recipient: Recipient
) : Serializable

/** Who picks the order up. */
class Recipient(val name: String?, val document: String?) : Serializable

package mz.pickup

import java.io.Serializable

/** A store to pick an order up in, as a pickup-store checkout is opened with it. */
class PickupStore(
    val storeId: Int,
    val name: String?,
    val address: String?,
    val zipcode: String?,
    val seller: PickupSeller
) : Serializable

/** The seller whose store it is. */
class PickupSeller(val id: Long) : Serializable

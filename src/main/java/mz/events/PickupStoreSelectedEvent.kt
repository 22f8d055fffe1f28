package mz.events

import mz.pickupstore.PickupStore

/** The store (and who picks the package up) chosen for a package, posted to the checkout. */
data class PickupStoreSelectedEvent(val store: PickupStore)

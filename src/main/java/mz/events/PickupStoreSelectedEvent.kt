package mz.events

import mz.pickupstore.PickupStore

/** The store (and who picks the package up) chosen for a package, posted to the checkout (k4e). */
data class PickupStoreSelectedEvent(val store: PickupStore)

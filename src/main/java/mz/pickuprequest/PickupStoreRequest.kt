/*
 * Carries the chosen pickup store between screens as a Serializable holder; it stays null until it
 * is set.
 */
package mz.pickuprequest

import java.io.Serializable
import mz.pickupstore.PickupStore

/** What the login screen hands on once the customer has signed in: the pickup store chosen before. */
class PickupStoreRequest : Serializable {
    var pickupStore: PickupStore? = null
}

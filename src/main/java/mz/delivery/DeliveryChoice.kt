package mz.delivery

import mz.checkoutitems.DeliveryOption

/** A delivery option chosen in the review, with its kind. */
class DeliveryChoice(val option: DeliveryOption, val kind: DeliveryKind)

/** The kind of a delivery: 1 conventional, 2 pickup in a store, 3 scheduled, 4 with a store. */
class DeliveryKind(val type: Int)

package mz.pickupevents

/** The stores of a package's pickup delivery are to be seen. */
class StoreSelectEvent(val id: Int)

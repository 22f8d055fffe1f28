package mz.pickupevents

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** The stores of a package's pickup delivery are to be seen. */
class StoreSelectEvent(val id: Int)

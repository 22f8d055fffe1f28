package mz.pushorder

// Written for the k4hh part (issue 15): missing in the tree. The order a push notification opens the home on.
data class PushOrder(val orderId: String, val packageId: String)

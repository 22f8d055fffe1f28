package mz.pushorder

// The order a push notification opens the home on.
data class PushOrder(val orderId: String, val packageId: String)

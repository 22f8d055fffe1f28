package mz.buybox

// Written for the k4h part (issue 15): missing in the tree; nothing sets it, the product screen hands it out.
/** The buy box of the product shown: which seller's offer is chosen. */
class BuyBoxState(val sellerId: String? = null)

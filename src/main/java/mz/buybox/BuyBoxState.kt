package mz.buybox

// Nothing sets it, the product screen hands it out.
/** The buy box of the product shown: which seller's offer is chosen. */
class BuyBoxState(val sellerId: String? = null)

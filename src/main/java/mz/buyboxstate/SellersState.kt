package mz.buyboxstate

import mz.model.Seller

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** The sellers list as shown. */
data class SellersState(val items: List<Seller>)

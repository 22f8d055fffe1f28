package mz.buyboxstate

import mz.model.Seller

/** The sellers list as shown. */
data class SellersState(val items: List<Seller>)

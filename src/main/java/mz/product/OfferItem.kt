package mz.product

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
typealias OfferItem = mz.offer.OfferItem

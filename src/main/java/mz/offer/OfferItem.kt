package mz.offer

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
interface OfferItem {
    val category: String?
    val items: List<Offer>?
}

package mz.offer

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
interface Offer {
    val id: Int
    val description: String?
    val price: String?
    val durationMonths: Int
    val isSelected: Boolean
}

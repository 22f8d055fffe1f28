package mz.shipping

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** The kind of failure of a shipping (freight) calculation that the product detail tells apart. */
enum class ShippingDomainError {
    INVALID_ZIPCODE,
    UNAVAILABLE,
    UNKNOWN
}

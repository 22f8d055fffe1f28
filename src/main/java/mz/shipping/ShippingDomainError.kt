/*
 * Three constants, so a when over them can be exhaustive.
 */
package mz.shipping

/** The kind of failure of a shipping (freight) calculation that the product detail tells apart. */
enum class ShippingDomainError {
    INVALID_ZIPCODE,
    UNAVAILABLE,
    UNKNOWN
}

/*
 * Offers grouped under a category; either may be null.
 */
package mz.offer

interface OfferItem {
    val category: String?
    val items: List<Offer>?
}

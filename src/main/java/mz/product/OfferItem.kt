/*
 * Lets this package name the offer item without importing it.
 */
package mz.product

typealias OfferItem = mz.offer.OfferItem

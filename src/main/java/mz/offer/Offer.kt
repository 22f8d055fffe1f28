/*
 * A selectable offer's read-only fields; the price is text and the duration whole months.
 */
package mz.offer

interface Offer {
    val id: Int
    val description: String?
    val price: String?
    val durationMonths: Int
    val isSelected: Boolean
}

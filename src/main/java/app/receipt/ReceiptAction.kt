/*
 * Plain value holders for the basket bar's numbers and for a bottom message, each read through an
 * accessor.
 */
package app.receipt

/** The basket bar: how many products the basket holds and their amount. */
class ReceiptAction(private val quantity: Int, private val amount: Float) {
    fun quantity() = quantity
    fun amount() = amount
}

/** A feedback message shown at the bottom of the screen. */
class ReceiptLink(private val message: String) {
    fun message() = message
}

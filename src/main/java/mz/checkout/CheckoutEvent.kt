/*
 * Holds one analytics record of a reached checkout step, its basket and its total.
 */
package mz.checkout

/** A checkout step reached, for the analytics: the step, the basket and its total. */
class CheckoutEvent {
    var step: Int = 0
    var basketId: String? = null
    var total: Float = 0f
}

/*
 * Holds the quantity stepper's state and the actions it reports; Changed carries both quantities,
 * so a step up from 2 is Changed(2, 3).
 */
package shared.model

/** The quantity shown by the stepper, the most it may reach, and the one it goes back to on reset. */
data class QuantityModel(val quantity: Int, val maxQuantity: Int, val initialQuantity: Int)

/** What the stepper reports: the quantity changed (from, to), or the user asked to remove the item (minus at 1). */
sealed class ProductQuantityStepperAction {
    object Remove : ProductQuantityStepperAction()
    data class Changed(val oldQuantity: Int, val newQuantity: Int) : ProductQuantityStepperAction()
}

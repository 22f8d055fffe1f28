/*
 * The amount lives in a companion field, so every instance shares one value, which is 0 until it
 * is first set.
 */
package mz.amount

import javax.inject.Inject

/** The amount the checkout is paying, handed from the checkout to its payment list. */
class AmountHelper @Inject constructor() {

    var amount: Float
        get() = current
        set(value) {
            current = value
        }

    private companion object {
        var current = 0f
    }
}

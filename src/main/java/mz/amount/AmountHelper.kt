package mz.amount

import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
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

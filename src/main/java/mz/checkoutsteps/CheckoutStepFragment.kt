package mz.checkoutsteps

import androidx.fragment.app.Fragment
import mz.checkout.CheckoutView

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** A step of the checkout (address list, payment, review), told about the checkout screen that hosts it. */
abstract class CheckoutStepFragment : Fragment() {

    protected var callback: CheckoutView? = null
        private set

    fun setCallback(callback: CheckoutView) {
        this.callback = callback
    }
}

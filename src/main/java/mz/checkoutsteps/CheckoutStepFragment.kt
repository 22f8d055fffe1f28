/*
 * Gives checkout step fragments a CheckoutView callback, which stays null until the hosting screen
 * calls setCallback.
 */
package mz.checkoutsteps

import androidx.fragment.app.Fragment
import mz.checkout.CheckoutView

/** A step of the checkout (address list, payment, review), told about the checkout screen that hosts it. */
abstract class CheckoutStepFragment : Fragment() {

    protected var callback: CheckoutView? = null
        private set

    fun setCallback(callback: CheckoutView) {
        this.callback = callback
    }
}

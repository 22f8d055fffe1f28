/*
 * Reuses PaymentTypesFragment's whole screen under its own class. newInstance fills the same
 * arguments through withArguments, so both classes read the basket id, modal flag, disclaimer and
 * slug alike.
 */
package mz.paymentmethod

import com.brasanor.checkout.model.LocalDisclaimerModel
import mz.paymenttypes.PaymentTypesFragment
import mz.paymenttypes.PaymentTypesFragment.Companion.withArguments

/** The checkout's payment step: the payment methods for the basket, one to pick. */
class PaymentMethodFragment : PaymentTypesFragment() {

    /**
     * Returns a fixed name instead of the default class-and-hash text.
     */
    override fun toString() = "PaymentMethodFragment"

    companion object {
        @JvmStatic
        fun newInstance(basketId: String?, isPopup: Boolean, localDisclaimer: LocalDisclaimerModel?, miniAppSlug: String?) =
            PaymentMethodFragment().withArguments(basketId, isPopup, localDisclaimer, miniAppSlug)
    }
}

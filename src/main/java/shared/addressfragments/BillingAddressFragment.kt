/*
 * Fills AddressFormFragment's hooks for the billing address: the form always starts empty, has no
 * recipient or phone, saves through saveBilling and shows a success message in the form instead of
 * leaving the screen.
 */
package shared.addressfragments

import android.os.Bundle
import com.brasanor.user.data.Address
import mz.resources.R

/** The customer's billing address; saved, the form says so. */
class BillingAddressFragment : AddressFormFragment() {

    override val initial: Address? = null
    override val withRecipient = false

    override fun save(address: Address) = repository.saveBilling(address)

    override fun onSaved(address: Address) = message(getString(R.string.address_billing_saved))

    companion object {
        @JvmStatic
        fun newInstance(hasPickupStoreOneClick: Boolean = false) = BillingAddressFragment().apply {
            arguments = Bundle().apply { putBoolean("pickupStoreOneClick", hasPickupStoreOneClick) }
        }
    }
}

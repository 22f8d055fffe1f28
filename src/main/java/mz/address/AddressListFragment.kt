/*
 * Reuses AddressFragment's behaviour unchanged and adds only its own factory and a fixed name.
 */
package mz.address

import com.brasanor.user.data.Address
import mz.address.AddressFragment.Companion.withArguments

/** The checkout's address step: the customer's addresses, one to pick for the order (with a message, if given). */
class AddressListFragment : AddressFragment() {

    /**
     * Returns a fixed name in place of the default class name with its hash.
     */
    override fun toString() = "AddressListFragment"

    companion object {
        @JvmStatic
        fun newInstance(editing: Boolean, address: Address?, message: String?, fromMiniApp: Boolean) =
            AddressListFragment().withArguments(address, message)
    }
}

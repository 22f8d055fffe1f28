/*
 * Reads the starting address and the first flag from the arguments that newInstance sets. Before
 * saving, a first address is marked as the default. After saving, the address goes out on the
 * event bus as an AddressEvent, and its listeners decide what happens next.
 */
package shared.addressfragments

import android.os.Bundle
import com.brasanor.user.data.Address
import shared.addressevent.AddressEvent
import shared.eventbus.EventBus

/** A delivery address, new or to change; the customer's first one becomes the default. Saved, it is posted. */
class EditAddressFragment : AddressFormFragment() {

    /**
     * Read from the arguments on each access; with no arguments or no address, the form starts
     * empty.
     */
    override val initial: Address? get() = arguments?.getSerializable(ADDRESS) as Address?
    override val withRecipient = true

    override fun prepare(address: Address) {
        if (arguments?.getBoolean(FIRST) == true) address.isDefault = true
    }

    override fun save(address: Address) = repository.save(address)

    override fun onSaved(address: Address) {
        EventBus.post(AddressEvent(address))
    }

    companion object {
        private const val ADDRESS = "address"
        private const val FIRST = "first"

        @JvmStatic
        fun newInstance(address: Address?, isFirst: Boolean) = EditAddressFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ADDRESS, address)
                putBoolean(FIRST, isFirst)
            }
        }
    }
}

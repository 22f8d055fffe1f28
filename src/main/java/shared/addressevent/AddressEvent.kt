package shared.addressevent

import com.brasanor.user.data.Address

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** An address was saved (or, null, the address screen closed without one). */
data class AddressEvent(val address: Address?)

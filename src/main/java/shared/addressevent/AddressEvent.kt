package shared.addressevent

import com.brasanor.user.data.Address

/** An address was saved (or, null, the address screen closed without one). */
data class AddressEvent(val address: Address?)

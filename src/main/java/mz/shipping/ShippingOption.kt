package mz.shipping

import java.io.Serializable

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** A shipping option of a package: its id, name and price. */
class ShippingOption(val id: Int, val name: String?, val amount: String?) : Serializable

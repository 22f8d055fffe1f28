package mz.shipping

import java.io.Serializable

/** A shipping option of a package: its id, name and price. */
class ShippingOption(val id: Int, val name: String?, val amount: String?) : Serializable

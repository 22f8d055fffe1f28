package shared.installment

import java.io.Serializable

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** One way to split a payment: [quantity] instalments of [value] (PaymentMethodModel parcels it as Serializable). */
data class Installment(val quantity: Int, val value: String? = null) : Serializable

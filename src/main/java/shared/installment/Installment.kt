package shared.installment

import java.io.Serializable

/** One way to split a payment: [quantity] instalments of [value] (PaymentMethodModel parcels it as Serializable). */
data class Installment(val quantity: Int, val value: String? = null) : Serializable

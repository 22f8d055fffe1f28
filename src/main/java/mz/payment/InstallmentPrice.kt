package mz.payment

import java.io.Serializable

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** A seller's price: its value. */
open class Price(val value: Double?) : Serializable

/** A price paid in instalments: the total [amount] and the text of the plan ("10x de R$ 129,90"). */
class InstallmentPrice(value: Double?, val amount: Double?, val installmentText: String?) : Price(value)

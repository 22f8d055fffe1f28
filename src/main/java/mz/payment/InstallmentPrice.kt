package mz.payment

import java.io.Serializable

/** A seller's price: its value. */
open class Price(val value: Double?) : Serializable

/** A price paid in instalments: the total [amount] and the text of the plan ("10x de R$ 129,90"). */
class InstallmentPrice(value: Double?, val amount: Double?, val installmentText: String?) : Price(value)

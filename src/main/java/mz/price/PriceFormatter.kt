/*
 * Uses the Brazilian currency format and swaps its non-breaking space for a plain one. A null
 * amount gives an empty string.
 */
package mz.price

import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/** Prices as the store shows them: "R$ 1.299,00"; nothing for no price. */
class PriceFormatter @Inject constructor() {
    fun format(amount: Double?): String =
        amount?.let { NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(it).replace('\u00A0', ' ') }.orEmpty()
}

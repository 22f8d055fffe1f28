/*
 * Turns a service category code into display text with Brazilian Portuguese casing.
 */
package mz.formatting

import java.util.Locale

/** A service category as a name to show ("GARANTIA_ESTENDIDA" → "Garantia estendida"). */
object ServiceNameFormatter {
    @JvmStatic
    fun format(category: String?): String = category.orEmpty().replace('_', ' ').trim().lowercase(Locale("pt", "BR"))
        .replaceFirstChar { it.titlecase(Locale("pt", "BR")) }
}

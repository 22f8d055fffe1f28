package mz.formatting

import java.util.Locale

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** A service category as a name to show ("GARANTIA_ESTENDIDA" → "Garantia estendida"). */
object ServiceNameFormatter {
    @JvmStatic
    fun format(category: String?): String = category.orEmpty().replace('_', ' ').trim().lowercase(Locale("pt", "BR"))
        .replaceFirstChar { it.titlecase(Locale("pt", "BR")) }
}

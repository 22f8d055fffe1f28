package app.util

import java.text.Normalizer
import java.util.Locale

/** A page path: lower case, accents dropped, each run of other signs than letters, digits and ':' one '-'. */
fun String.slugify(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
        .lowercase(Locale.ROOT).replace(Regex("[^a-z0-9:]+"), "-").trim('-')

package mz.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text's HTML as styled text; [compact] separates block elements by one line break instead of two. */
fun String.fromHtml(compact: Boolean = false): Spanned = HtmlCompat.fromHtml(
    this,
    if (compact) HtmlCompat.FROM_HTML_MODE_COMPACT else HtmlCompat.FROM_HTML_MODE_LEGACY
)

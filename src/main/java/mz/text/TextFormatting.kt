package mz.text

import androidx.core.text.HtmlCompat

/** The text with its HTML markup (bold, line breaks, lists…) applied. */
fun String.toFormattedText(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

package mz.text

import androidx.core.text.HtmlCompat

// Written for the k4a part (issue 15): missing in the tree.
/** The text with its HTML markup (bold, line breaks, lists…) applied. */
fun String.toFormattedText(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

package mz.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text's simple HTML (bold, line breaks) as styled text. */
fun String.format(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

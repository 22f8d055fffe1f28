package mz.extensions

import android.content.res.Resources
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat

fun Boolean?.orFalse(): Boolean = this ?: false

fun Int?.orZero(): Int = this ?: 0

/** The text with its HTML markup (bold, italics, links…) applied. */
fun String?.toStyledText(): Spanned = HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Visible when the condition holds, gone when not. */
fun View.setVisibilityIf(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}

/** These dp in pixels. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The text's simple HTML as styled text (an empty text for none). */
fun String?.toSpanned(): Spanned = toStyledText()

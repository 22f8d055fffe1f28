/*
 * Small helpers for null defaults, visibility, margins, HTML text and dp-to-pixel conversion on
 * Kotlin and Android types.
 */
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
    // The condition is evaluated once, at the moment of the call; later changes need another call.
    visibility = if (condition()) View.VISIBLE else View.GONE
}

/** These dp in pixels. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The text's simple HTML as styled text (an empty text for none). */
fun String?.toSpanned(): Spanned = toStyledText()

/** Sets the view's margins (pixels), when its parent's layout gives it margins. */
fun View.setMargin(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
        // Applied only when the parent gives MarginLayoutParams; otherwise the view is left as it
        // was.
        it.setMargins(left, top, right, bottom)
        // Assigning the params back makes the view request a new layout, so the new margins take
        // effect.
        layoutParams = it
    }
}

/** Underlines the text and puts the icon after it (a link-like text). */
fun android.widget.TextView.setTextUnderlined(@androidx.annotation.DrawableRes icon: Int, context: android.content.Context) {
    // OR keeps the paint's other flags, such as anti-aliasing.
    paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    // Relative end position: right of the text in left-to-right layouts, left in right-to-left
    // ones.
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(context, icon), null)
}

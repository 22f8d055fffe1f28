/*
 * Returns the text as it is, or parses it as HTML in legacy mode into styled text.
 */
package shared.text

import android.text.Html

/** Texts of the server that may carry simple HTML marks (bold, line breaks). */
object TextFormatter {
    @JvmStatic
    fun format(text: String, html: Boolean): CharSequence =
        if (html) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else text
}

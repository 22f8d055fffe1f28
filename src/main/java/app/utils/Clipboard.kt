/*
 * Replaces the clipboard's primary clip with the text.
 */
package app.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts the text on the clipboard. */
fun copy(value: String, context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text is also used as the clip's label.
    clipboard.setPrimaryClip(ClipData.newPlainText(value, value))
}

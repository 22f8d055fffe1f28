/*
 * Extensions that set a TextView's text from nullable text; they differ in what they do to
 * visibility when there is none.
 */
package common.extensions

import android.widget.TextView

/** Shows the text, or nothing for null. */
fun TextView.bindText(value: CharSequence?) {
    text = value ?: ""
}

/** Shows the label, or hides the view (gone) while there is none. */
fun android.widget.TextView.bindLabel(label: CharSequence?) {
    text = label ?: ""
    // Blank counts as none: "  " is still set as text, but the view goes gone.
    visibility = if (label.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
}

/** Shows the text, or gives the view the hidden visibility (gone unless told otherwise) while there is none. */
fun android.widget.TextView.bindTextOrHide(value: CharSequence?, hiddenVisibility: Int = android.view.View.GONE) {
    text = value ?: ""
    // Pass View.INVISIBLE to keep the hidden view's space.
    visibility = if (value.isNullOrBlank()) hiddenVisibility else android.view.View.VISIBLE
}

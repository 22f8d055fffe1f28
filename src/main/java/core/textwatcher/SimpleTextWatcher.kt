/*
 * Passes a field's full text to a lambda after every edit and ignores the before and during
 * callbacks.
 */
package core.textwatcher

import android.text.Editable
import android.text.TextWatcher

/** Hands the field's whole text to [onTextChanged] after each change. */
class SimpleTextWatcher(private val onTextChanged: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * A null Editable is passed on as an empty string.
     */
    override fun afterTextChanged(s: Editable?) = onTextChanged(s?.toString().orEmpty())
}

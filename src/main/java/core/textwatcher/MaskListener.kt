/*
 * Forces a text field into a mask's shape while the user types and reports the shaped text. The
 * watcher rewrites the field through apply, then hands the result to a MaskListener, such as
 * Simple wrapping a lambda.
 */
package core.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Gets a masked field's text after each change. */
interface MaskListener {

    fun onMasked(value: String)

    class Simple(private val onValue: (String) -> Unit) : MaskListener {
        override fun onMasked(value: String) = onValue(value)
    }

    companion object {
        /**
         * Keeps the field in the mask's shape as the user types: each '#' takes the next letter or digit, the mask's
         * other characters are written as they are (e.g. a random key's "########-####-…"); the listener gets the text.
         */
        fun createWatcher(mask: String, editText: EditText, listener: MaskListener): TextWatcher = object : TextWatcher {
            // Set while the watcher writes the field itself, because setText fires
            // afterTextChanged again. The nested call returns at once, so the listener gets each
            // value only once.
            private var updating = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (updating || s == null) return
                val masked = apply(mask, s.toString())
                if (masked != s.toString()) {
                    updating = true
                    editText.setText(masked)
                    editText.setSelection(masked.length)
                    updating = false
                }
                listener.onMasked(masked)
            }
        }

        private fun apply(mask: String, text: String): String {
            // Example: mask "####-##" and text "AB 12c" give chars "ab12c" and out "ab12-c". The
            // check before each slot stops at the last character, so "ab12" stays "ab12" with no
            // trailing "-". Characters past the mask's last slot are dropped.
            val chars = text.filter(Char::isLetterOrDigit).lowercase()
            val out = StringBuilder()
            var next = 0
            for (slot in mask) {
                if (next >= chars.length) break
                if (slot == '#') out.append(chars[next++]) else out.append(slot)
            }
            return out.toString()
        }
    }
}

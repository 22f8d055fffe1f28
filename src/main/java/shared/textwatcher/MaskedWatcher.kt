/*
 * Formats a field as the user types and reports each formatted text to a listener. After every
 * edit the watcher formats the whole text, writes it back only when it differs, and then calls the
 * listener. createWatcher picks the format by key from a fixed map. The caller must add the
 * watcher to the EditText.
 */
package shared.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import shared.mask.applyMaskTo
import shared.mask.getDigitsOnly

/**
 * Keeps the field's text in the mask's format as the user types (the cursor goes to the end) and hands each
 * formatted text to the listener, deletions down to "" included.
 */
class MaskedWatcher(
    private val editText: EditText,
    private val format: (String) -> String,
    private val listener: MaskedFormatListener
) : TextWatcher {

    /**
     * Blocks the afterTextChanged that the watcher's own setText triggers, so the listener hears
     * each edit once.
     */
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (updating || s == null) return
        val formatted = format(s.toString())
        if (formatted != s.toString()) {
            updating = true
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            updating = false
        }
        listener.onFormatted(formatted)
    }

    companion object {
        private const val CPF = "###.###.###-##"
        private const val CNPJ = "##.###.###/####-##"

        /** A field masked by the named format: "CPF_CNPJ_FORMAT" is a CPF up to its 11 digits, then a CNPJ. */
        fun createWatcher(formatKey: String, editText: EditText, formatListener: MaskedFormatListener): TextWatcher =
            MaskedWatcher(editText, formats.getValue(formatKey), formatListener)

        /**
         * An unknown key makes getValue throw NoSuchElementException. Digits past 14 are dropped,
         * and 12 digits such as "123456789012" take the CNPJ mask as "12.345.678/9012".
         */
        private val formats: Map<String, (String) -> String> = mapOf(
            "CPF_CNPJ_FORMAT" to { text ->
                val digits = text.getDigitsOnly().take(14)
                applyMaskTo(if (digits.length <= 11) CPF else CNPJ, digits)
            }
        )
    }

    /** Gets the field's formatted text after each change. */
    class MaskedFormatListener(private val onValue: (String) -> Unit) {
        fun onFormatted(value: String) = onValue(value)
    }
}

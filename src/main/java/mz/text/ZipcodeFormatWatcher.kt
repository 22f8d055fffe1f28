/*
 * A TextWatcher that, after every edit, takes the zip code's digits and their dashed form and
 * hands both to its callback.
 */
package mz.text

import android.text.Editable
import android.text.TextWatcher

/**
 * Masks a zip code field as "00000-000" while it is typed: hands the digits (at most eight) and the masked text
 * to [onChanged] whenever the field's text differs from its mask.
 */
class ZipcodeFormatWatcher(private val onChanged: (zipcode: String, zipcodeFormatted: String) -> Unit) : TextWatcher {

    /**
     * True while the callback runs, so an edit the callback makes to the field returns at once and
     * does not recurse.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        // Drops every non-digit and keeps at most eight digits: "12.345-6789" gives "12345678".
        val zipcode = s.filter { it.isDigit() }.take(8).toString()
        // Digits "12345678" become "12345-678"; five or fewer, such as "1234", pass through
        // unchanged.
        val formatted = if (zipcode.length > 5) zipcode.substring(0, 5) + "-" + zipcode.substring(5) else zipcode
        formatting = true
        try {
            onChanged(zipcode, formatted)
        } finally {
            formatting = false
        }
    }
}

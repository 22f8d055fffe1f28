/*
 * Formats digit strings into masks and keeps EditText fields formatted while the user types.
 * applyMaskTo is the core. MaskWatcher reruns a formatter after each edit and writes the result
 * back into the field. PhoneMask picks a phone layout by digit count and can strip the mask or
 * split off the area code. A watcher does nothing until it is added to the field, and insert does
 * both steps.
 */
package shared.mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** The text's digits alone, e.g. "12/05/2024" → "12052024". */
fun String.getDigitsOnly(): String = filter(Char::isDigit)

/**
 * Lays the digits of the text into the mask: each '#' takes the next digit and the other
 * characters of the mask are written as they are, up to the last digit.
 * E.g. mask "#####-###" with "01310100" gives "01310-100", with "0131" gives "0131".
 */
fun applyMaskTo(mask: String, text: String): String {
    val digits = text.getDigitsOnly()
    val out = StringBuilder()
    var next = 0
    for (slot in mask) {
        // Stopping when the digits run out drops trailing literals, so "0131" under "#####-###"
        // ends at "0131" and not "0131-".
        if (next >= digits.length) break
        if (slot == '#') out.append(digits[next++]) else out.append(slot)
    }
    return out.toString()
}

/** Keeps the field's text masked as the user types; the cursor goes to the end of the text. */
fun maskWatcher(mask: String, editText: EditText): TextWatcher = MaskWatcher(editText) { applyMaskTo(mask, it) }

internal class MaskWatcher(private val editText: EditText, private val format: (String) -> String) : TextWatcher {

    /**
     * Set while the watcher writes its own text back, so the afterTextChanged that setText
     * triggers returns at once instead of formatting again.
     */
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (updating || s == null) return
        val masked = format(s.toString())
        // Text that is already masked is left alone, which ends the loop and keeps the user's
        // cursor.
        if (masked == s.toString()) return
        updating = true
        editText.setText(masked)
        editText.setSelection(masked.length)
        updating = false
    }
}

/**
 * Brazilian phone numbers: "(11) 98765-4321" for a mobile's 11 digits, "(11) 3456-7890" for a
 * landline's 10.
 */
object PhoneMask {

    private const val MOBILE = "(##) #####-####"
    private const val LANDLINE = "(##) ####-#####"

    @JvmStatic
    fun format(text: String): String {
        // Digits past eleven are dropped. Ten digits take the four-four landline layout and eleven
        // the mobile one. Fewer use LANDLINE, which only places what was typed so far: "119876"
        // gives "(11) 9876", and "" gives "".
        val digits = text.getDigitsOnly().take(11)
        return if (digits.length == 10) applyMaskTo("(##) ####-####", digits)
        else applyMaskTo(if (digits.length < 11) LANDLINE else MOBILE, digits)
    }

    @JvmStatic
    fun unmask(text: String?): String = text.orEmpty().getDigitsOnly()

    /** The area code (the first two digits). */
    @JvmStatic
    fun getPhoneArea(text: CharSequence?): String = unmask(text?.toString()).take(2)

    /** The number without its area code. */
    @JvmStatic
    fun getPhone(text: CharSequence?): String = unmask(text?.toString()).drop(2)

    @JvmStatic
    fun watcher(editText: EditText): TextWatcher = MaskWatcher(editText, ::format)

    /** Masks the field's text from now on. */
    @JvmStatic
    fun insert(editText: EditText): TextWatcher = watcher(editText).also(editText::addTextChangedListener)

    @JvmStatic
    fun watch(editText: EditText): TextWatcher = insert(editText)
}

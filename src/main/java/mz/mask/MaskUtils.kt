/*
 * Masks texts and fields with a pattern in which '#' takes the next digit. MaskUtils is the entry
 * point for Java, and the extension at the end lets Kotlin write text.applyMask(mask). applyMaskTo
 * takes the mask first, the reverse of applyMask's order. A null text unmasks to "".
 */
package mz.mask

import android.text.TextWatcher
import android.widget.EditText
import shared.mask.applyMaskTo
import shared.mask.getDigitsOnly

/** Masks ('#' takes a digit, the other characters are written as they are) for texts and fields. */
object MaskUtils {

    /** The text's digits alone: "123.456.789-09" → "12345678909". */
    @JvmStatic
    fun unmask(text: String?): String = text.orEmpty().getDigitsOnly()

    /** The text's digits laid into the mask: ("01310100", "#####-###") → "01310-100". */
    @JvmStatic
    fun applyMask(text: String, mask: String): String = applyMaskTo(mask, text)

    /** A watcher that keeps the field masked as the user types; the caller adds it to the field. */
    @JvmStatic
    fun mask(mask: String, editText: EditText): TextWatcher = shared.mask.maskWatcher(mask, editText)

    /**
     * Same watcher as mask, under the other name.
     */
    @JvmStatic
    fun maskWatcher(mask: String, editText: EditText): TextWatcher = mask(mask, editText)
}

/** This text's digits laid into the mask. */
fun String.applyMask(mask: String): String = MaskUtils.applyMask(this, mask)

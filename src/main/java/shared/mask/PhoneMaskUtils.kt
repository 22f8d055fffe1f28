/*
 * Wraps PhoneMask.format in a MaskedWatcher, so the listener gets each formatted phone text; the
 * caller still adds the watcher to the field.
 */
package shared.mask

import android.text.TextWatcher
import android.widget.EditText
import shared.textwatcher.MaskedWatcher

/** A phone field: "(11) 98765-4321" as the user types. */
object PhoneMaskUtils {

    @JvmStatic
    fun createWatcher(editText: EditText, listener: MaskedWatcher.MaskedFormatListener): TextWatcher =
        MaskedWatcher(editText, PhoneMask::format, listener)
}

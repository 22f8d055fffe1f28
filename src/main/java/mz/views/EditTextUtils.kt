package mz.views

import android.widget.EditText

object EditTextUtils {

    /** A field typed from the right: the cursor stays at the end and text cannot be selected. */
    @JvmStatic
    fun configure(editText: EditText) {
        editText.setSelection(editText.text?.length ?: 0)
        editText.isLongClickable = false
        editText.setTextIsSelectable(false)
    }
}

/*
 * Builds a typed holder for the views of one layout: inflate adds the layout under parent and then
 * binds from parent, while bind looks up the title, the input layout and the edit text by id under
 * a given root.
 */
package mz.accountbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import mz.account.R

// View binding of layout/ml_text_input_edit_text.xml, written as the generated ones are (view binding is off here).
class MLTextInputEditTextBinding private constructor(
    val root: View,
    val title: TextView,
    val textInputLayout: TextInputLayout,
    val editText: TextInputEditText
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): MLTextInputEditTextBinding {
            inflater.inflate(R.layout.ml_text_input_edit_text, parent, attachToParent)
            // The root handed to bind is the parent itself, so the views are looked up anywhere in
            // the parent's tree.
            return bind(parent)
        }

        /**
         * Each lookup is forced with !!, so a layout missing any of these ids throws
         * NullPointerException at binding time.
         */
        @JvmStatic
        fun bind(root: View) = MLTextInputEditTextBinding(
            root,
            root.findViewById(R.id.title)!!,
            root.findViewById(R.id.text_input_layout)!!,
            root.findViewById(R.id.edit_text)!!
        )
    }
}

/*
 * Holds typed references to an error container and its text: inflate adds the layout under parent
 * and binds from parent, while bind looks both views up by id.
 */
package mz.accountbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import mz.account.R

// View binding of layout/ml_view_error_input.xml, written as the generated ones are (view binding is off here).
class MLViewErrorInputBinding private constructor(
    val root: View,
    val containerError: View,
    val errorText: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): MLViewErrorInputBinding {
            inflater.inflate(R.layout.ml_view_error_input, parent, attachToParent)
            return bind(parent)
        }

        /**
         * A missing id makes !! throw NullPointerException here, before any of the views is used.
         */
        @JvmStatic
        fun bind(root: View) = MLViewErrorInputBinding(
            root,
            root.findViewById(R.id.container_error)!!,
            root.findViewById(R.id.error_text)!!
        )
    }
}

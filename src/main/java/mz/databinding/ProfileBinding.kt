/*
 * Gives the profile screen typed references to its toolbar, loading placeholder, personal data
 * inputs, error view and submit controls, each found once by id. inflate builds the layout with no
 * parent and hands the root to bind, which looks each view up under that root. The placeholder
 * arrives wrapped in a Skeleton that holds only its root view.
 */
package mz.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.brasanor.mlapp.account.customview.MLTextInputEditText
import com.brasanor.mlapp.account.customview.MLViewErrorInput
import mz.errorview.ConnectionErrorView
import mz.resources.R

// The view binding of layout activity_profile, as the generated ones are
// written (view binding generation is off).
class ProfileBinding private constructor(
    private val rootView: View,
    val toolbar: View,
    val viewSkeleton: Skeleton,
    val personalDataView: View,
    val cpfInput: MLTextInputEditText,
    val emailInput: MLTextInputEditText,
    val inputName: MLTextInputEditText,
    val inputDate: MLTextInputEditText,
    val inputCellPhone: MLTextInputEditText,
    val inputPassword: MLTextInputEditText,
    val errorView: MLViewErrorInput,
    val submitButton: Button,
    val progress: View,
    val loadingView: ConnectionErrorView
) : ViewBinding {

    /**
     * The root is the inflated layout itself, the view the caller attaches.
     */
    override fun getRoot(): View = rootView

    /** The binding of the included placeholder shown while the data loads. */
    class Skeleton(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProfileBinding = bind(inflater.inflate(R.layout.activity_profile, null, false))

        /**
         * Arguments follow the constructor's order. Each findViewById takes its view type from the
         * parameter it fills, so a view whose class differs from the declared type fails with a
         * ClassCastException here, not later.
         */
        @JvmStatic
        fun bind(root: View) = ProfileBinding(
            root,
            root.findViewById(R.id.toolbar),
            Skeleton(root.findViewById(R.id.view_skeleton)),
            root.findViewById(R.id.personal_data_view),
            root.findViewById(R.id.cpf_input),
            root.findViewById(R.id.email_input),
            root.findViewById(R.id.input_name),
            root.findViewById(R.id.input_date),
            root.findViewById(R.id.input_cell_phone),
            root.findViewById(R.id.input_password),
            root.findViewById(R.id.error_view),
            root.findViewById(R.id.submit_button),
            root.findViewById(R.id.progress),
            root.findViewById(R.id.loading_view)
        )
    }
}

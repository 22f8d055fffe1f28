/*
 * Carries a sheet's content as a Parcelable in the fragment arguments and binds it to
 * module_bottom_sheet once the view exists. Callers build the arguments with arguments(model), and
 * subclasses decide what the button's action does.
 */
package common.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brasanor.component.model.ModuleAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import mz.resources.R

/** What a module's bottom sheet shows: its texts and the one button, with the action that button carries. */
@Parcelize
data class BottomSheetModel(
    val title: String,
    val description: String,
    val buttonLabel: String,
    val action: ModuleAction
) : Parcelable

/**
 * A module's bottom sheet: shows the model it is given as the "sheet_model" argument; its button hands the model's
 * action to [onAction] and closes the sheet.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    abstract fun onAction(action: ModuleAction)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.module_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument it returns early, so the layout keeps its own texts and the button
        // gets no click listener.
        val model = arguments?.getParcelable<BottomSheetModel>(ARG_MODEL) ?: return
        view.findViewById<TextView>(R.id.sheet_title).text = model.title
        view.findViewById<TextView>(R.id.sheet_description).text = model.description
        view.findViewById<Button>(R.id.sheet_button).apply {
            text = model.buttonLabel
            setOnClickListener {
                // The action is handed on before dismiss, so onAction runs while the sheet is
                // still attached.
                onAction(model.action)
                dismiss()
            }
        }
    }

    companion object {
        const val ARG_MODEL = "sheet_model"

        /**
         * Use this Bundle as the fragment's or navigation call's arguments so onViewCreated finds
         * the model under ARG_MODEL.
         */
        fun arguments(model: BottomSheetModel) = Bundle().apply { putParcelable(ARG_MODEL, model) }
    }
}

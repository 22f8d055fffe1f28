/*
 * Inflates a closable sheet layout and fills its title, description and button label from the
 * string arguments under ARG_TITLE, ARG_DESCRIPTION and ARG_BUTTON. The primary button and the
 * close button each call one of the subclass's abstract handlers.
 */
package mz.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mz.injection.Injector
import mz.selfie.R

/**
 * A bottom sheet with a title, a text, one button ([onPrimaryAction]) and a close button ([onCloseAction]); its texts
 * come as its arguments.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    abstract fun onPrimaryAction()

    abstract fun onCloseAction()

    override fun onAttach(context: Context) {
        // Injection runs before the superclass attaches, so injected members are already set when
        // the fragment's attach work begins.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.closable_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or a missing key, the text is null and the view shows nothing.
        view.findViewById<TextView>(R.id.sheet_title).text = arguments?.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.sheet_description).text = arguments?.getString(ARG_DESCRIPTION)
        view.findViewById<Button>(R.id.sheet_button).apply {
            text = arguments?.getString(ARG_BUTTON)
            setOnClickListener { onPrimaryAction() }
        }
        view.findViewById<ImageButton>(R.id.sheet_close).setOnClickListener { onCloseAction() }
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_DESCRIPTION = "description"
        /**
         * Callers put these keys in the arguments bundle before the sheet's view is created.
         */
        const val ARG_BUTTON = "button"
    }
}

/*
 * Shows an alert built from a DialogData: newInstance stores the data in the fragment's arguments
 * and sets the positive callback, and onCreateDialog reads the data back to build the dialog.
 */
package mz.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brasanor.mlapp.base.legacy.ui.fragments.DialogData
import javax.inject.Provider

/** A question with two answers, from its texts (DialogData); the positive one runs the callback. */
class DialogHelper : DialogFragment() {

    /**
     * Set by newInstance; while null, the positive button only closes the dialog.
     */
    var onPositive: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments come only from newInstance, so a fragment made any other way throws here; a
        // null title is left unset.
        val data = requireArguments().getParcelable<DialogData>(DATA)!!
        return AlertDialog.Builder(requireContext())
            .apply { data.title?.let { setTitle(it) } }
            .setMessage(data.message)
            .setPositiveButton(data.positiveText) { _, _ -> onPositive?.invoke() }
            .setNegativeButton(data.negativeText, null)
            .create()
    }

    companion object {
        private const val DATA = "dialog.data"

        @JvmField
        val TAG: Provider<String> = Provider { "DialogHelper" }

        @JvmStatic
        fun newInstance(data: DialogData, onPositive: () -> Unit) = DialogHelper().apply {
            // Keeping the data in arguments lets the system rebuild the dialog from them.
            arguments = Bundle().apply { putParcelable(DATA, data) }
            this.onPositive = onPositive
        }
    }
}

/*
 * Shows a one-button alert whose title, message and button label all come from a ModalViewModel in
 * the fragment's arguments; tapping the button dismisses it.
 */
package mz.modal

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brasanor.notification.shared.model.NotificationPreferencesViewModel.ModalViewModel

/** A dialog with a title, a message and one button that closes it. */
class ModalDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The arguments must come from createArguments, because requireArguments throws when none
        // were set.
        val model = requireArguments().getSerializable(MODEL) as ModalViewModel
        return AlertDialog.Builder(requireContext())
            .setTitle(model.title)
            .setMessage(model.message)
            .setPositiveButton(model.action) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        private const val MODEL = "modal.model"

        /**
         * Set this bundle as the dialog's arguments before showing it; the model goes in as a
         * Serializable.
         */
        fun createArguments(model: ModalViewModel) = Bundle().apply { putSerializable(MODEL, model) }
    }
}

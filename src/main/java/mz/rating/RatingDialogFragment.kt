/*
 * Builds an AlertDialog with a title, a message and three buttons, all answered by one listener;
 * newInstance sets that listener, and onCreateDialog reads it when the dialog is built.
 */
package mz.rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import mz.resources.R

/** Asks the customer to rate the app in the store: yes, no or later (the listener is told which). */
class RatingDialogFragment : DialogFragment() {

    var listener: DialogInterface.OnClickListener? = null

    /**
     * All three buttons share this listener, and the which argument it receives (positive,
     * negative or neutral) tells which one was pressed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.rating_dialog_title)
        .setMessage(R.string.rating_dialog_message)
        .setPositiveButton(R.string.rating_dialog_yes, listener)
        .setNegativeButton(R.string.rating_dialog_no, listener)
        .setNeutralButton(R.string.rating_dialog_later, listener)
        .create()

    companion object {
        const val TAG = "RatingDialogFragment"

        @JvmStatic
        fun newInstance(listener: DialogInterface.OnClickListener) = RatingDialogFragment().apply { this.listener = listener }
    }
}

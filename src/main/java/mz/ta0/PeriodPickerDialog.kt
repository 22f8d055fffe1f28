/*
 * A DialogFragment that lists the period strings it was created with and calls back with the
 * tapped index. It must be built with newInstance, which puts the periods and title into the
 * arguments that onCreateDialog reads and sets the callback on the instance.
 */
package mz.ta0

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Lets the user pick one of the delivery periods; tells the caller the index picked. */
class PeriodPickerDialog : DialogFragment() {

    /**
     * Kept on the instance, not in the arguments; while it is null, a tap calls nothing.
     */
    private var onSelected: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws if the fragment has no arguments; a missing period array shows an empty
        // list.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt(ARG_TITLE))
            .setItems(args.getStringArray(ARG_PERIODS).orEmpty()) { _, index -> onSelected?.invoke(index) }
            .create()
    }

    companion object {
        const val TAG = "PeriodPickerDialog"
        private const val ARG_PERIODS = "periods"
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun newInstance(periods: Array<String>, @StringRes title: Int, onSelected: (Int) -> Unit) =
            PeriodPickerDialog().apply {
                arguments = Bundle().apply {
                    putStringArray(ARG_PERIODS, periods)
                    putInt(ARG_TITLE, title)
                }
                this.onSelected = onSelected
            }
    }
}

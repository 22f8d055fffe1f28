/*
 * A non-cancelable progress dialog whose message comes from its arguments. Create it with
 * newInstance and show it under TAG; only the caller can dismiss it.
 */
package mz.loading

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A "please wait" dialog with a message, shown while a request runs. */
class LoadingDialog : DialogFragment() {

    /**
     * ProgressDialog is deprecated on the platform; the warning is silenced.
     */
    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ProgressDialog(requireContext()).apply {
        // requireArguments() throws if the dialog was created without newInstance.
        setMessage(requireArguments().getString(EXTRA_MESSAGE))
        isIndeterminate = true
    }

    companion object {
        private const val EXTRA_MESSAGE = "extra.message"

        /** The tag it is shown under. */
        const val TAG = "LoadingDialog"

        /**
         * The message is kept in the arguments so it survives the dialog being recreated. Making
         * it non-cancelable stops back or an outside tap from closing it.
         */
        @JvmStatic
        fun newInstance(message: String) = LoadingDialog().apply {
            arguments = Bundle().apply { putString(EXTRA_MESSAGE, message) }
            isCancelable = false
        }
    }
}

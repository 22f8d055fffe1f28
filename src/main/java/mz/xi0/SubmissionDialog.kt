/*
 * Shows a dialog fragment with two answers. Rating opens this app's store page through a market:
 * address and then finishes the hosting activity. The other answer only finishes the activity, so
 * either way the form closes.
 */
package mz.xi0

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import mz.li0.R

// After a delighted review, asks for a rating of the
// app in the store; either answer closes the form.
class SubmissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.play_review_product_review_sent)
        .setPositiveButton(R.string.review_rate_app) { _, _ -> rateApp() }
        .setNeutralButton(R.string.review_rate_later) { _, _ -> activity?.finish() }
        .create()

    private fun rateApp() {
        val activity = activity ?: return
        // With no store app, ACTION_VIEW finds no activity; the exception is swallowed so the
        // activity still finishes.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // no store on the device: nothing to open
        }
        activity.finish()
    }

    companion object {
        const val TAG = "SubmissionDialog"
    }
}

/*
 * Copies a barcode number passed in the launching intent to the clipboard, cancels a notification
 * and shows a confirmation toast, then closes at once without showing any screen. createIntent
 * builds the intent that carries the number under the same extra key onCreate reads.
 */
package com.brasanor.mlapp.checkout.bankslipservice

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import mz.base.BaseActivity
import mz.resources.R

class CopyBarcodeActivity : BaseActivity() {

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a caller that is not an activity start this one.
         */
        fun createIntent(origin: Context, barcodeNumber: String): Intent {
            val intent = Intent(origin, CopyBarcodeActivity::class.java)
            intent.putExtra("extra.barcode.number", barcodeNumber)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    private fun cancelNotification() {
        val notificationService: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling only works if this id equals the id the notification was posted with.
        notificationService.cancel(43981)
    }

    private fun copyToClipboard(numbers: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The number serves as both the clip label and the copied text.
        val clipData = ClipData.newPlainText(numbers, numbers)
        clipboard.setPrimaryClip(clipData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent, nothing is copied or cancelled, but finish still runs below, so
        // the activity never stays open.
        if (intent.hasExtra("extra.barcode.number")) {
            val number = intent.getStringExtra("extra.barcode.number") ?: ""

            copyToClipboard(number)
            cancelNotification()

            Toast.makeText(this, R.string.confirm_code_copy, Toast.LENGTH_LONG).show()
        }
        finish()
    }
}

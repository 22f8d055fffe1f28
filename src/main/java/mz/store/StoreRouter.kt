/*
 * Opens the QR-code payment screen by class name on the first start and finishes the activity on
 * any later start or on back.
 */
package mz.store

import android.app.Activity
import android.content.Intent
import javax.inject.Inject

/**
 * The payment in a store: the customer pays the store's Pix QR code, so the first start opens the ways to pay one;
 * coming back to the store's screen after that (paid, or backed out) ends the flow.
 */
class StoreRouter @Inject constructor(private val activity: Activity) {

    /**
     * Per instance, so a recreated router opens the screen again.
     */
    private var opened = false

    fun start() {
        if (opened) {
            activity.finish()
            return
        }
        opened = true
        activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.home.view.QrCodeTypeActivity"))
    }

    fun back() = activity.finish()
}

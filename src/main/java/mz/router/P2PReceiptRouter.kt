/*
 * Both routes finish the start screen, so it never stays behind the receipt.
 */
package mz.router

import android.app.Activity
import android.content.Intent
import javax.inject.Inject

/** Where the receipt's start screen goes: the Pix receipt, or back. */
class P2PReceiptRouter @Inject constructor(private val activity: Activity) {

    fun openReceipt(transactionId: String) {
        // The flag this screen was started with is passed on, false when it is absent, so the
        // receipt gets the same value.
        activity.startActivity(
            Intent().setClassName(activity, "com.brasanor.magalupay.p2p.receipt.view.PixReceiptActivity")
                .putExtra("transaction_id", transactionId)
                .putExtra("extra_pix_receipt_home", activity.intent.getBooleanExtra("extra_pix_receipt_home", false))
        )
        activity.finish()
    }

    fun back() = activity.finish()
}

/*
 * On start, reads the transaction id extra and either opens the receipt through the router or goes
 * back.
 */
package mz.receipt

import android.app.Activity
import javax.inject.Inject
import mz.router.P2PReceiptRouter

/** The start of a transfer's receipt (P2PReceiptStartActivity): it hands on to the receipt itself. */
interface P2PReceiptView

/** Start opens the receipt of the transfer the screen was started with ("transaction_id") in this screen's place. */
class P2PReceiptInteractor @Inject constructor(
    private val router: P2PReceiptRouter,
    private val activity: Activity
) {
    fun start() {
        // Uses the same extra key as the Pix receipt screen, so both screens are started the same
        // way. A missing id means back.
        val transactionId = activity.intent.getStringExtra(PixReceiptInteractor.EXTRA_TRANSACTION_ID)
        if (transactionId == null) router.back() else router.openReceipt(transactionId)
    }
}

/*
 * Builds the purchase-refused error from fixed string resources plus the latest reason message.
 */
package mz.reason

import android.content.Context
import com.brasanor.mlapp.checkout.review.domain.entities.purchase.CompletePurchaseError
import mz.resources.R
import javax.inject.Inject

/** Why the last purchase was refused, with the texts of the purchase-error screen. */
class ReasonProvider @Inject constructor(private val context: Context) {

    /** The server's word on the refused payment (kept by the checkout). */
    fun setReason(message: String?) {
        reason = message
    }

    /**
     * A new error is built on each call, carrying whatever reason was set last, or null if none
     * was.
     */
    operator fun invoke() = CompletePurchaseError(
        context.getString(R.string.purchase_refused_title),
        reason,
        CompletePurchaseError.CardError(context.getString(R.string.purchase_refused_card_expiration),
            context.getString(R.string.purchase_refused_card_cvv)),
        null,
        context.getString(R.string.purchase_refused_new_payment),
        context.getString(R.string.purchase_refused_new_card),
        context.getString(R.string.purchase_refused_bank_slip),
        context.getString(R.string.ok_tutorial)
    )

    private companion object {
        // The reason is held in the companion, so every instance shares it and it stays until the
        // process ends or it is set again.
        var reason: String? = null
    }
}

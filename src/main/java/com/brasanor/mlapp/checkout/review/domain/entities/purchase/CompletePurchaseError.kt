package com.brasanor.mlapp.checkout.review.domain.entities.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why a purchase was refused, with every text the purchase-error screen shows: the card's
 * faults, the price limit, how to pay another way and the close action.
 */
@Parcelize
data class CompletePurchaseError(
    val title: String?,
    val subtitle: String?,
    val cardError: CardError,
    val purchasePriceExceedsLimit: String?,
    val newPaymentMessage: String?,
    val newCreditCard: String?,
    val bankSlip: String?,
    val okAction: String?,
) : Parcelable {

    /** What may be wrong with the card. */
    @Parcelize
    data class CardError(val cardExpiration: String?, val cardCvv: String?) : Parcelable
}

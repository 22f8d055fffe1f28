/*
 * Holds the parcelable state of the cash-in-at-store start screen: an image, title, description,
 * primary action, info text and two button labels.
 */
package com.brasanor.magalupay.cashinstore.contract

import android.os.Parcelable
import com.brasanor.components.infostate.InfoState
import kotlinx.android.parcel.Parcelize

class CashInStoreStart {
    @Parcelize
    data class State(
        val image: InfoState.Image,
        val title: String,
        val description: String,
        val primaryAction: String,
        val info: String,
        val buttonPrimaryLabel: String,
        val buttonSecondaryLabel: String
    ) : Parcelable
}

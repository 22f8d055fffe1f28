/*
 * Carries the message and the positive and negative action labels for a close-confirmation dialog.
 * It is parcelled as three strings in field order.
 */
package com.brasanor.magalupay.cashinbank

import android.os.Parcel
import android.os.Parcelable

data class CashInBankAddAmountCloseDialog(
    val message: String,
    val positiveAction: String,
    val negativeAction: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(positiveAction)
        dest.writeString(negativeAction)
    }

    class CashInBankAddAmountCloseDialogCreator : Parcelable.Creator<CashInBankAddAmountCloseDialog> {
        /**
         * The read order must match writeToParcel. If any string slot holds null, the `!!` throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): CashInBankAddAmountCloseDialog {
            return CashInBankAddAmountCloseDialog(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CashInBankAddAmountCloseDialog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The Android framework looks up this static CREATOR field to rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CashInBankAddAmountCloseDialog> = CashInBankAddAmountCloseDialogCreator()
    }
}

/*
 * Snapshot of the add-amount screen: the entered amount and its length, an optional error,
 * optional operation feedback, a disclaimer, a loading flag and an optional close dialog.
 * writeToParcel and createFromParcel share one fixed layout: string, int, serialized error, flag
 * plus feedback, string, loading int, flag plus dialog. Nested parcelables are written inline
 * after a 0/1 flag, so the reader calls their CREATORs directly.
 */
package com.brasanor.magalupay.cashinbank

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.magalupay.cashinbank.payload.OperationFeedback

data class CashInBankAddAmountState(
    val amount: String,
    val amountLength: Int,
    val error: Throwable?,
    val operationFeedback: OperationFeedback?,
    val loadingDisclaimer: String,
    val loading: Boolean,
    val closeDialog: CashInBankAddAmountCloseDialog?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeInt(amountLength)
        // The error goes through Java serialization. A null is written as null and read back as
        // null.
        dest.writeSerializable(error)
        dest.writeInt(operationFeedback.let {
            if (it == null) 0
            else {
                1
            }
        })
        // The feedback writes its own fields straight into the same parcel, right after the flag.
        operationFeedback?.let { operationFeedback.writeToParcel(dest, flags) }
        dest.writeString(loadingDisclaimer)
        // The Boolean is stored as 1 or 0. The reader treats any non-zero value as true.
        dest.writeInt(if (loading) 1 else 0)
        dest.writeInt(closeDialog.let {
            if (it == null) 0
            else {
                1
            }
        })
        // The dialog is written last. Any new field must take the same position in both methods.
        closeDialog?.let { closeDialog.writeToParcel(dest, flags) }
    }

    class CashInBankAddAmountStateCreator : Parcelable.Creator<CashInBankAddAmountState> {
        override fun createFromParcel(source: Parcel): CashInBankAddAmountState {
            return CashInBankAddAmountState(
                source.readString()!!,
                source.readInt(),
                source.readSerializable() as Throwable?,
                source.readInt().let {
                    // A flag of 0 gives null and reads no feedback bytes. Otherwise the feedback's
                    // own creator reads its fields next.
                    if (it == 0) null
                    else OperationFeedback.CREATOR.createFromParcel(
                        source
                    )
                },
                source.readString()!!,
                source.readInt() != 0,
                source.readInt().let {
                    if (it == 0) null
                    else CashInBankAddAmountCloseDialog.CREATOR.createFromParcel(
                        source
                    )
                }
            )
        }

        override fun newArray(size: Int): Array<CashInBankAddAmountState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashInBankAddAmountState> = CashInBankAddAmountStateCreator()
    }
}

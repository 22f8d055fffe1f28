/*
 * State of the start screen: disclaimer text, a loading flag and an optional error, parcelled in
 * that order.
 */
package com.brasanor.magalupay.cashinbank

import android.os.Parcel
import android.os.Parcelable

data class CashInBankStartState(
    val disclaimer: String,
    val loading: Boolean,
    val error: Throwable?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(disclaimer)
        // The Boolean is stored as 1 or 0 and read back as != 0.
        dest.writeInt(if (loading) 1 else 0)
        // The error is Java-serialized. A null error is written and read back as null.
        dest.writeSerializable(error)
    }

    class CashInBankStartStateCreator : Parcelable.Creator<CashInBankStartState> {
        override fun createFromParcel(source: Parcel): CashInBankStartState {
            return CashInBankStartState(
                source.readString()!!,
                source.readInt() != 0,
                source.readSerializable() as Throwable?
            )
        }

        override fun newArray(size: Int): Array<CashInBankStartState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The Android framework requires this static CREATOR field to rebuild the state.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CashInBankStartState> = CashInBankStartStateCreator()
    }
}

/*
 * Texts for the success screen: a title, a description, title/value pairs for the operation,
 * credit and time, and the primary button label. All nine strings are written in declaration order
 * and read back by position.
 */
package com.brasanor.magalupay.cashinbank

import android.os.Parcel
import android.os.Parcelable

data class CashInBankSuccessState(
    val title: String,
    val description: String,
    val operationTitle: String,
    val operationValue: String,
    val operationCreditTitle: String,
    val operationCreditValue: String,
    val operationTimeTitle: String,
    val operationTimeValue: String,
    val btnPrimary: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order defines the parcel layout. createFromParcel maps the nth string read to the
        // nth constructor parameter, so swapping two writes here would silently swap fields, for
        // example operationTitle and operationValue.
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(operationTitle)
        dest.writeString(operationValue)
        dest.writeString(operationCreditTitle)
        dest.writeString(operationCreditValue)
        dest.writeString(operationTimeTitle)
        dest.writeString(operationTimeValue)
        dest.writeString(btnPrimary)
    }

    class CashInBankSuccessStateCreator : Parcelable.Creator<CashInBankSuccessState> {
        override fun createFromParcel(source: Parcel): CashInBankSuccessState {
            // Each `!!` throws NullPointerException if its slot holds a null string.
            return CashInBankSuccessState(
                source.readString()!!, source.readString()!!, source.readString()!!,
                source.readString()!!,
                source.readString()!!, source.readString()!!, source.readString()!!,
                source.readString()!!, source.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size. A size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<CashInBankSuccessState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The Android framework finds the creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CashInBankSuccessState> = CashInBankSuccessStateCreator()
    }
}

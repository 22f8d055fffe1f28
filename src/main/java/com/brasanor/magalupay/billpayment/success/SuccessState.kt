/*
 * Carries the texts shown on the bill payment success screen and moves them through a Parcel as
 * nine strings in a fixed order. ReviewState nests it by calling its CREATOR directly.
 */
package com.brasanor.magalupay.billpayment.success

import android.os.Parcel
import android.os.Parcelable

data class SuccessState(
    val title: String,
    val description: String,
    val operationTitle: String,
    val operationValue: String,
    val operationCreditTitle: String,
    val operationCreditValue: String,
    val operationReceiptTitle: String,
    val operationReceiptValue: String,
    val btnPrimary: String
) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel; swapping two lines would
     * silently put one text into another field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(operationTitle)
        parcel.writeString(operationValue)
        parcel.writeString(operationCreditTitle)
        parcel.writeString(operationCreditValue)
        parcel.writeString(operationReceiptTitle)
        parcel.writeString(operationReceiptValue)
        parcel.writeString(btnPrimary)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * and ReviewState both use.
     */
    companion object CREATOR : Parcelable.Creator<SuccessState> {
        override fun createFromParcel(parcel: Parcel): SuccessState {
            return SuccessState(
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                operationTitle = parcel.readString()!!,
                operationValue = parcel.readString()!!,
                operationCreditTitle = parcel.readString()!!,
                operationCreditValue = parcel.readString()!!,
                operationReceiptTitle = parcel.readString()!!,
                operationReceiptValue = parcel.readString()!!,
                btnPrimary = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SuccessState?> {
            return arrayOfNulls(size)
        }
    }
}

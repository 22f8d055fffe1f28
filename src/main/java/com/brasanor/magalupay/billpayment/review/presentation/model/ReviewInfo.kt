/*
 * Review details of a bill payment, all held as strings and passed between screens as a Parcel.
 * The writer and ReviewInfoCreator must use the same five-field order.
 */
package com.brasanor.magalupay.billpayment.review.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class ReviewInfo(
    val barcode: String,
    val favored: String,
    val expirationDate: String,
    val paymentDate: String,
    val value: String
) : Parcelable {
    /**
     * Writes fields in constructor order so that createFromParcel can pass them back positionally.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(barcode)
        writeString(favored)
        writeString(expirationDate)
        writeString(paymentDate)
        writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewInfo> = ReviewInfoCreator()
    }

    class ReviewInfoCreator : Parcelable.Creator<ReviewInfo> {
        /**
         * Reads the five strings in the written order. !! throws if any of them comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ReviewInfo = ReviewInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ReviewInfo?> = arrayOfNulls(size)
    }
}

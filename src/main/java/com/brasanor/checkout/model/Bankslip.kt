/*
 * Bank slip payment data, mapped from JSON by Gson field names and passed between Android
 * components as a Parcelable; it is also Serializable. writeToParcel and CREATOR.createFromParcel
 * must agree on field order, because a Parcel stores values without names.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Bankslip(@SerializedName("expiration")
                    val dueDate: String? = null,
                    @SerializedName("doc_number")
                    val receiptId: String? = null,
                    @SerializedName("barcode_number")
                    val barcodeNumber: String? = null,
                    @SerializedName("uri")
                    val uri: String? = null): Serializable, Parcelable {

    /**
     * Writes the four strings in constructor order: due date, receipt ID, barcode number, URI.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dueDate)
        parcel.writeString(receiptId)
        parcel.writeString(barcodeNumber)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the strings back by position, so reordering either side would silently swap fields.
     */
    companion object CREATOR: Parcelable.Creator<Bankslip>{
        override fun createFromParcel(parcel: Parcel): Bankslip {
            return Bankslip(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Bankslip?> {
            return arrayOfNulls(size)
        }
    }
}

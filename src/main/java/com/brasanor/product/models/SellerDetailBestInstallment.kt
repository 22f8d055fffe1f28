/*
 * Describes a seller's best installment option: payment method id and description, installment
 * count, per-installment amount and total. Gson maps each property from the JSON key of the same
 * name. The Parcel round trip writes and reads the five fields in identical order.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SellerDetailBestInstallment(
        @SerializedName("paymentMethodId") val paymentMethodId: String,
        @SerializedName("paymentMethodDescription") val paymentMethodDescription: String,
        @SerializedName("installmentQuantity") val installmentQuantity: Int,
        @SerializedName("installmentAmount") val installmentAmount: Float,
        @SerializedName("totalAmount") val totalAmount: Float
): Parcelable {
    /**
     * Both strings are non-null in the model, so a null read from the parcel throws at the !!
     * instead of building an object.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat()) {
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethodId)
        parcel.writeString(paymentMethodDescription)
        parcel.writeInt(installmentQuantity)
        // Amounts are written with writeFloat and read back with readFloat, so their type must
        // stay Float on both sides.
        parcel.writeFloat(installmentAmount)
        parcel.writeFloat(totalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerDetailBestInstallment> {
        override fun createFromParcel(parcel: Parcel): SellerDetailBestInstallment {
            return SellerDetailBestInstallment(parcel)
        }

        override fun newArray(size: Int): Array<SellerDetailBestInstallment?> {
            return arrayOfNulls(size)
        }
    }
}

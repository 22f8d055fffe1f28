/*
 * One installment plan, a count of payments and the amount, read by Gson and parcelled field by
 * field.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class InstallmentOption(
    @SerializedName("quantity") val quantity: Int = 0,
    @SerializedName("amount") val amount: Float = 0f
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is the contract: createFromParcel reads the int, then the float. For example,
        // quantity 3 and amount 33.3 go in as int 3, then float 33.3, so both sides change
        // together.
        dest.writeInt(quantity)
        dest.writeFloat(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentOption> = object : Parcelable.Creator<InstallmentOption> {
            override fun createFromParcel(source: Parcel) = InstallmentOption(source.readInt(), source.readFloat())
            override fun newArray(size: Int): Array<InstallmentOption?> = arrayOfNulls(size)
        }
    }
}

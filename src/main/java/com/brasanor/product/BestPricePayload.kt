/*
 * Carries a best-price offer: an optional discount, payment method description and id, and total
 * amount, each possibly absent. The two Float? fields are parcelled with an int flag followed by
 * the value. The strings are written directly. BestPricePayloadCreator reads flag, float, two
 * strings and flag, float in the exact sequence writeToParcel produced.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BestPricePayload(
    @SerializedName("discount")
    val discount: Float? = null,
    @SerializedName("payment_method_description")
    val paymentDescription: String? = null,
    @SerializedName("payment_method_id")
    val paymentId: String?= null,
    @SerializedName("total_amount")
    val totalAmount: Float?= null
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no nullable float, so 0 marks null and 1 is followed by the value. For
        // example, a discount of 5.0 writes 1 then 5.0, while a null writes only 0.
        if(discount == null) {
            out.writeInt(0)
        } else  {
            out.writeInt(1)
            out.writeFloat(discount)
        }

        out.writeString(paymentDescription)
        out.writeString(paymentId)

        if(totalAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(totalAmount)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<BestPricePayload> = BestPricePayloadCreator()
    }

    class BestPricePayloadCreator : Parcelable.Creator<BestPricePayload> {
        override fun createFromParcel(parcel: Parcel): BestPricePayload {
            // Any nonzero flag means a float follows. If this read fell out of step with the
            // write, every later field would be read from the wrong bytes.
            val discount: Float? = if(parcel.readInt() != 0){
                parcel.readFloat()
            } else {
                null
            }

            val paymentDescription = parcel.readString()
            val paymentId = parcel.readString()

            val totalAmount: Float? = if(parcel.readInt() != 0){
                parcel.readFloat()
            } else {
                null
            }
            return BestPricePayload(
                discount = discount, paymentDescription = paymentDescription, paymentId = paymentId, totalAmount = totalAmount
            )
        }

        override fun newArray(size: Int): Array<BestPricePayload?> {
            return arrayOfNulls(size)
        }
    }
}

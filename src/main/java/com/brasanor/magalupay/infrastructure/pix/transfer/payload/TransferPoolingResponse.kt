/*
 * Models the JSON response that tells the app to poll a pending transfer, with `pooling_operation`
 * holding the retry data. `PoolingOperation` is Parcelable, and its parcel constructor reads the
 * long, string and int in the same order `writeToParcel` writes them.
 */
package com.brasanor.magalupay.infrastructure.pix.transfer.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransferPoolingResponse(
    @SerializedName("pooling_operation") val poolingOperation: PoolingOperation? = null
) {
    data class PoolingOperation(
        @SerializedName("retry_time") val retryTime: Long,
        @SerializedName("transaction_id") val transactionId: String,
        @SerializedName("retry") val retry: Int
    ) : Parcelable {
        /**
         * The `!!` throws if the parcel held a null transaction id.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(retryTime)
            parcel.writeString(transactionId)
            parcel.writeInt(retry)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PoolingOperation> {
            override fun createFromParcel(parcel: Parcel): PoolingOperation {
                return PoolingOperation(parcel)
            }

            override fun newArray(size: Int): Array<PoolingOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

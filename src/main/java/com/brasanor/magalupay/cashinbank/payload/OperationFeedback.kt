/*
 * Holds the feedback text for an operation. Gson fills it from JSON through the SerializedName
 * keys, and the Parcelable implementation lets it move between Android components. Its three
 * nested OperationType values are parceled by delegating to that class, and the two optional ones
 * are guarded by a presence flag. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.brasanor.magalupay.cashinbank.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OperationFeedback(
    @SerializedName("type")
    val type: String?,
    @SerializedName("title_status")
    val titleStatus: String?,
    @SerializedName("description_status")
    val descriptionStatus: String?,
    @SerializedName("operation_type")
    val operationType: OperationType,
    @SerializedName("operation_value_credit")
    val operationValueCredit: OperationType?,
    @SerializedName("operation_time_conclusion")
    val operationConclusion: OperationType?,
    @SerializedName("btn_primary")
    val btnPrimary: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(titleStatus)
        parcel.writeString(descriptionStatus)
        // operationType is declared non-null, so it is written directly with no presence flag.
        operationType.writeToParcel(parcel, flags)
        with(parcel) {
            // A 0/1 marker comes before each optional OperationType. For example, a null
            // operationValueCredit writes just 0, and the reader, seeing 0, yields null without
            // consuming the title and description strings.
            if (operationValueCredit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                operationValueCredit.writeToParcel(this, flags)
            }
        }
        with(parcel) {
            if (operationConclusion == null) {
                writeInt(0)
            } else {
                writeInt(1)
                operationConclusion.writeToParcel(this, flags)
            }
        }
        parcel.writeString(btnPrimary)
    }

    companion object CREATOR : Parcelable.Creator<OperationFeedback> {
        override fun createFromParcel(parcel: Parcel): OperationFeedback {
            val type = parcel.readString()
            val titleStatus = parcel.readString()
            val descriptionStatus = parcel.readString()
            val operationType = OperationType.createFromParcel(parcel)
            // Each readInt here consumes the presence marker written for the matching field, so
            // these two reads must keep the same order as the writes.
            val operationValueCredit =
                if (parcel.readInt() == 0) null else OperationType.createFromParcel(parcel)
            val operationConclusion =
                if (parcel.readInt() == 0) null else OperationType.createFromParcel(parcel)
            val btnPrimary = parcel.readString()

            return OperationFeedback(
                type,
                titleStatus,
                descriptionStatus,
                operationType,
                operationValueCredit,
                operationConclusion,
                btnPrimary
            )
        }

        override fun newArray(size: Int): Array<OperationFeedback?> =
            arrayOfNulls(size)

    }
}

/*
 * Models the success response of a Pix transfer as mapped by Gson from snake_case JSON keys, with
 * `operation_feedback` holding the screen feedback. `Feedback` and its nested `Operation` are
 * Parcelable, so the feedback can travel in a Bundle or Intent. The parcel constructors must read
 * fields in exactly the order `writeToParcel` writes them, since a Parcel carries no field names.
 * `transactionId` is marked transient, so Gson skips it, and it exists only when set in code and
 * carried through a parcel.
 */
package com.brasanor.magalupay.infrastructure.pix.transfer.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mz.transfer.TransferStatusAction

data class SuccessTransferResponse(
    @SerializedName("operation_feedback") val feedback: Feedback? = null
) {
    data class Feedback(
        @SerializedName("type") val type: String? = null,
        @SerializedName("title_status") val titleStatus: String? = null,
        @SerializedName("description_status") val descriptionStatus: String? = null,
        @SerializedName("operation_type") val operationType: Operation? = null,
        @SerializedName("operation_value") val operationValue: Operation? = null,
        @SerializedName("operation_time_conclusion") val operationTime: Operation? = null,
        @SerializedName("btn_primary") val btnPrimary: String? = null,
        @SerializedName("btn_negative") val btnSecondary: String? = null,
        @SerializedName("transaction_status") val transactionStatus: TransferStatusAction? = null,
        @Transient val transactionId: String? = null
    ) : Parcelable {
        data class Operation(
            @SerializedName("title") val title: String? = null,
            @SerializedName("description") val description: String? = null
        ) : Parcelable {
            /**
             * Reads `title` then `description`, the same order `writeToParcel` writes them.
             * `Operation` writes no presence flag of its own; `Feedback` writes it before each
             * one.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Zero means the parcel holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(description)
            }

            companion object CREATOR : Parcelable.Creator<Operation> {
                override fun createFromParcel(parcel: Parcel): Operation {
                    return Operation(parcel)
                }

                override fun newArray(size: Int): Array<Operation?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Each nullable object is preceded by an int flag: 0 when absent, 1 when present.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Operation(parcel),
            if (parcel.readInt() == 0) null else Operation(parcel),
            if (parcel.readInt() == 0) null else Operation(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else TransferStatusAction.valueOf(parcel.readString()!!),
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * For example, a Feedback with only `operationValue` null writes 0 in that slot and
         * nothing else, so the reader sees 0, yields null, and moves on to `operationTime` without
         * reading strings for an absent Operation.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(titleStatus)
            parcel.writeString(descriptionStatus)
            if (operationType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                operationType.writeToParcel(parcel, flags)
            }
            if (operationValue == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                operationValue.writeToParcel(parcel, flags)
            }
            if (operationTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                operationTime.writeToParcel(parcel, flags)
            }
            parcel.writeString(btnPrimary)
            parcel.writeString(btnSecondary)
            // The enum is stored by its constant name and restored with `valueOf`, so renaming a
            // constant makes older parcels fail to read.
            if (transactionStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(transactionStatus.name)
            }
            // Written last, matching the last read in the parcel constructor.
            parcel.writeString(transactionId)
        }

        companion object CREATOR : Parcelable.Creator<Feedback> {
            override fun createFromParcel(parcel: Parcel): Feedback {
                return Feedback(parcel)
            }

            override fun newArray(size: Int): Array<Feedback?> {
                return arrayOfNulls(size)
            }
        }
    }
}

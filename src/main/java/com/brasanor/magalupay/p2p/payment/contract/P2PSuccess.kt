/*
 * Carries the data for a P2P payment success screen as a Parcelable State, so it can travel in a
 * Parcel. writeToParcel writes the fields in constructor order, and CREATOR reads them back in
 * that same order. Adding, removing or reordering a field means changing both lists together.
 */
package com.brasanor.magalupay.p2p.payment.contract

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

class P2PSuccess {
    data class State(
        @DrawableRes val icon: Int,
        val title: String,
        val description: String,
        val type: String,
        val operationTitle: String?,
        val operation: String?,
        val valueTitle: String?,
        val value: String,
        val timeTitle: String?,
        val time: String?,
        val actionLabel: String?
    ): Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The icon goes first as an int, then each string in constructor order. Nullable fields
         * are written as they are, because writeString accepts null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(icon)
                writeString(title)
                writeString(description)
                writeString(type)
                writeString(operationTitle)
                writeString(operation)
                writeString(valueTitle)
                writeString(value)
                writeString(timeTitle)
                writeString(time)
                writeString(actionLabel)
            }
        }

        companion object CREATOR : Parcelable.Creator<State> {
            /**
             * readString returns a nullable value. The !! on title, description, type and value
             * throws a NullPointerException if a null was written in one of those positions, while
             * the optional fields pass a null straight through.
             */
            override fun createFromParcel(parcel: Parcel): State = with(parcel) {
                State(
                    readInt(),
                    readString()!!, // title
                    readString()!!, // description
                    readString()!!, // type
                    readString(), // operationTitle
                    readString(), // operation
                    readString(), // valueTitle
                    readString()!!, // value
                    readString(), // timeTitle
                    readString(), // time
                    readString()  // actionLabel
                )
            }

            /**
             * Every element starts as null.
             */
            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

}

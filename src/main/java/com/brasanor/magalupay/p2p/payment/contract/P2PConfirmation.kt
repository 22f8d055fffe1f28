/*
 * Holds the confirmation screen's state (recipient id, name, account, phone, price, error and
 * loading flag) as a Parcelable. writeToParcel and ConfirmationStateCreator must handle the fields
 * in the same order, because a parcel has no field names. The error goes in as a Serializable, and
 * the boolean goes in as an int.
 */
package com.brasanor.magalupay.p2p.payment.contract

import android.os.Parcel
import android.os.Parcelable

internal class P2PConfirmation {

    /**
     * States: Confirmation Screen
     */
    data class State(
        val id: String,
        val name: String,
        val account: String,
        val phone: String,
        val price: String,
        val error: Throwable?,
        val loading: Boolean
    ) : Parcelable {
        /**
         * The write order here (five strings, then error, then loading) must match
         * createFromParcel exactly.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(name)
            out.writeString(account)
            out.writeString(phone)
            out.writeString(price)
            out.writeSerializable(error)
            // Parcel writes no boolean here, so loading is stored as 1 or 0 and read back as != 0.
            out.writeInt(if (loading) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * JvmField makes CREATOR a plain static field, which is where Android looks for a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<State> = ConfirmationStateCreator()
        }

        class ConfirmationStateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Reads the fields back in the order they were written. The Serializable result is
                // cast to Throwable? so that a null error survives the round trip.
                return State(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Throwable?,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }

        }
    }
}

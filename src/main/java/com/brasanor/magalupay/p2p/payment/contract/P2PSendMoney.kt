/*
 * Holds the send-money screen's state as a Parcelable: optional error label, loading and
 * exit-dialog flags, and the typed input. Both booleans are stored as ints, and
 * SendMoneyStateCreator reads the four values back in the order writeToParcel wrote them.
 */
package com.brasanor.magalupay.p2p.payment.contract

import android.os.Parcel
import android.os.Parcelable

internal class P2PSendMoney {

    /**
     * State: Send Money
     */
    data class State(
        val errorLabel: String?,
        val loading: Boolean,
        val showExitDialog: Boolean,
        val input: String
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The field order is errorLabel, loading, showExitDialog, input. Swapping the two ints
            // would silently swap the flags on restore.
            out.writeString(errorLabel)
            out.writeInt(if (loading) 1 else 0)
            out.writeInt(if (showExitDialog) 1 else 0)
            out.writeString(input)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = SendMoneyStateCreator()
        }

        class SendMoneyStateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // input is declared non-null, so the !! throws NullPointerException if the parcel
                // holds null in that position.
                return State(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

    }

}

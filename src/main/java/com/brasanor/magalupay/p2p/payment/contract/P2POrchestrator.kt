package com.brasanor.magalupay.p2p.payment.contract

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the orchestrator's state as a Parcelable: loading flag, optional phone number and optional
 * error. The write and read sides walk the fields in the same order (int, string, Serializable),
 * and both the phone number and the error may be null.
 */
internal class P2POrchestrator {

    data class State(
        val loading: Boolean,
        val phoneNumber: String?,
        val error: Throwable?
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The order is loading as 1/0, then phoneNumber, then error. OrchestratorStateCreator
            // reads back in this same sequence.
            out.writeInt(if (loading) 1 else 0)
            out.writeString(phoneNumber)
            out.writeSerializable(error)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = OrchestratorStateCreator()
        }

        class OrchestratorStateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // A nonzero int restores loading = true. The phone number and error come back
                // nullable, as declared.
                return State(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readSerializable() as Throwable?
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }

        }
    }

}

/*
 * Holds the state of an onboarding loading step, a disclaimer text and an optional error, and
 * passes it through an Android Parcel by writing the two fields in a fixed order that StateCreator
 * reads back in that same order.
 */
package com.brasanor.magalupay.onboarding.contract

import android.os.Parcel
import android.os.Parcelable

class OnboardingInputLoading {

    data class State(
        val disclaimer: String,
        val error: Throwable?
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Reads follow writeToParcel's order, string first and then the serialized
                // Throwable, which comes back null when error was null.
                return State(
                    parcel.readString(),
                    parcel.readSerializable() as Throwable?
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(disclaimer)
                writeSerializable(error)
            }
        }
    }

}

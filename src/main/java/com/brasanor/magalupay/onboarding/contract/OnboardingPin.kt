/*
 * Carries the state of an onboarding PIN entry screen as a Parcelable data class whose defaults
 * describe an empty, idle screen. writeToParcel emits the eight fields in declaration order and
 * StateCreator rebuilds State by reading them back positionally in exactly that order, so adding
 * or moving a field means changing both sides together.
 */
package com.brasanor.magalupay.onboarding.contract

import android.os.Parcel
import android.os.Parcelable
import app.keyboard.KeyboardType

class OnboardingPin {

    data class State(
        val pinLength: Int = 0,
        val pinData: String = "",
        val countdownTimeLock: Long = 0L,
        val countdownActionLabel: String = "",
        val text: String = "",
        val keyboardType: KeyboardType = KeyboardType.UNKNOWN,
        val error: Throwable? = null,
        val loading: Boolean = false
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Arguments are positional and mirror the write order; the keyboard type is
                // restored from its enum name through valueOf, which throws for a name
                // KeyboardType does not declare, and loading is true for any nonzero int.
                return State(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    KeyboardType.valueOf(parcel.readString()),
                    parcel.readSerializable() as Throwable?,
                    parcel.readInt() != 0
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
                writeInt(pinLength)
                writeString(pinData)
                writeLong(countdownTimeLock)
                writeString(countdownActionLabel)
                writeString(text)
                // Storing the name rather than the ordinal keeps the value readable even if
                // KeyboardType constants are reordered.
                writeString(keyboardType.name)
                writeSerializable(error)
                // Stored as 1 for true and 0 for false, matching the != 0 check on read.
                writeInt(if (loading) 1 else 0)
            }
        }
    }

}

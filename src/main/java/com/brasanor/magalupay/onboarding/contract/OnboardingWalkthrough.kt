/*
 * Models the onboarding walkthrough screen as a loading flag, an optional list of walkthrough
 * component models and an optional Throwable named infoState, and flattens it into a Parcel. The
 * list is framed by a presence flag and an element count, each element written as its own
 * Parcelable, and StateCreator walks that frame in the same order.
 */
package com.brasanor.magalupay.onboarding.contract

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.component.walkthrough.model.Walkthrough

class OnboardingWalkthrough {

    data class State(
        val loading: Boolean = false,
        val walkthrough: List<Walkthrough.ComponentModel>? = null,
        val infoState: Throwable? = null
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(
                    parcel.readInt() != 0,
                    when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            val count = parcel.readInt()
                            ArrayList<Walkthrough.ComponentModel>(count).apply {
                                repeat(count) {
                                    add(parcel.readParcelable<Walkthrough.ComponentModel>(State::class.java.classLoader))
                                }
                            }
                        }
                    },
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
                writeInt(if (loading) 1 else 0)
                walkthrough?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { component ->
                        writeParcelable(component, flags)
                    }
                } ?: writeInt(0)
                writeSerializable(infoState)
            }
        }
    }

}

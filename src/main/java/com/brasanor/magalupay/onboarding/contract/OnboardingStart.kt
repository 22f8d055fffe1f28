/*
 * Describes the onboarding start screen state: a disclaimer, an optional error and two optional
 * HoldState panels, reproved and processing, each an image resource with title, description and
 * action labels. State writes each panel after a presence flag, 1 when set and 0 when null, and
 * delegates its fields to HoldState.writeToParcel. StateCreator reads that flag and calls
 * HoldState.CREATOR only when it is nonzero, so both sides share one field order and must change
 * together.
 */
package com.brasanor.magalupay.onboarding.contract

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

class OnboardingStart {

    data class State(
        val disclaimer: String,
        val reproved: HoldState?,
        val processing: HoldState?,
        val error: Throwable?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Read order is disclaimer, reproved flag and body, processing flag and body, then
                // error; for example a State with only processing set reads 0 for reproved, then 1
                // followed by the five HoldState fields.
                return State(
                    parcel.readString(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> HoldState.CREATOR.createFromParcel(parcel)
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> HoldState.CREATOR.createFromParcel(parcel)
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
                writeString(disclaimer)
                // The elvis branch runs only when reproved is null; when it is set, let returns
                // the non-null Unit from writeToParcel, so a present panel never also gets a
                // trailing 0.
                reproved?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                processing?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                writeSerializable(error)
            }
        }

    }

    data class HoldState(
        @DrawableRes val image: Int,
        val title: String,
        val description: String,
        val mainAction: String,
        val alternativeAction: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HoldState> = HoldStateCreator()
        }

        class HoldStateCreator : Parcelable.Creator<HoldState> {
            override fun createFromParcel(parcel: Parcel): HoldState {
                return HoldState(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<HoldState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * alternativeAction may be null; writeString accepts null and the matching readString in
         * HoldStateCreator returns null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(image)
                writeString(title)
                writeString(description)
                writeString(mainAction)
                writeString(alternativeAction)
            }
        }

    }

}

/*
 * Holds the content of a permission screen as a value that can travel through a Parcel.
 * writeToParcel writes the fields in a fixed order and the CREATOR reads them back in that same
 * order, so the two must change together.
 */
package com.brasanor.magalupay.permission

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import mz.components.StateType

class PermissionContract {

    data class State(
            val type: StateType,
            @DrawableRes val image: Int,
            val title: String,
            val description: String,
            val buttonPrimaryLabel: String,
            val buttonSecondaryLabel: String = ""
    ) : Parcelable {

        /**
         * The type is stored by its enum name and rebuilt with valueOf, which throws for a name
         * that StateType no longer has.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
            parcel.writeInt(image)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(buttonPrimaryLabel)
            parcel.writeString(buttonSecondaryLabel)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<State> {
            /**
             * Each readString result is forced non-null, so a parcel that lacks one of the strings
             * fails with a NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel): State {
                return State(
                        type = StateType.valueOf(parcel.readString()!!),
                        image = parcel.readInt(),
                        title = parcel.readString()!!,
                        description = parcel.readString()!!,
                        buttonPrimaryLabel = parcel.readString()!!,
                        buttonSecondaryLabel = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

}

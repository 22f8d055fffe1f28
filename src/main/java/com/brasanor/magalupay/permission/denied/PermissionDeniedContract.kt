/*
 * Holds the content of a permission-denied screen as a Parcelable value whose type may be absent.
 * Writing and reading follow one fixed field order, with an int flag placed before the optional
 * type so the reader knows whether a name follows.
 */
package com.brasanor.magalupay.permission.denied

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import mz.components.StateType

class PermissionDeniedContract {

    data class State(
            val type: StateType?,
            @DrawableRes val image: Int,
            val title: String,
            val description: String,
            val buttonPrimaryLabel: String,
            val buttonSecondaryLabel: String = ""
    ) : Parcelable {

        /**
         * Example: a null type writes 0 and no name, then image; a non-null type writes 1, then
         * its enum name, then image.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // a leading flag tells whether a type follows
            type?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: run {
                parcel.writeInt(0)
            }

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
             * The flag must be read first. On 0 no string is consumed; otherwise the name is read
             * and passed to valueOf. The remaining strings are then read in the writer's order and
             * forced non-null.
             */
            override fun createFromParcel(parcel: Parcel): State {
                return State(
                        type = if (parcel.readInt() == 0) null else StateType.valueOf(parcel.readString()!!),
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

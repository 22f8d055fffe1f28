/*
 * Holds an action's optional disclaimer plus its value and type, and writes them into a Parcel as
 * three strings in a fixed order that ActionModelCreator reads back in the same order.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class ActionModel(
    val disclaimer: String?,
    val value: String,
    val type: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionModel> = ActionModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only disclaimer may be null; the creator accepts null for it but forces value and type
        // with !!, so a null in either of those slots throws NullPointerException on read.
        parcel.writeString(disclaimer)
        parcel.writeString(value)
        parcel.writeString(type)
    }

    class ActionModelCreator :
        Parcelable.Creator<ActionModel> {
        override fun createFromParcel(parcel: Parcel): ActionModel {
            return ActionModel(
                disclaimer = parcel.readString(),
                value = parcel.readString()!!,
                type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ActionModel?> {
            return arrayOfNulls(size)
        }
    }
}

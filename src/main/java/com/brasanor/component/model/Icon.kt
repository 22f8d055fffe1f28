/*
 * Pairs an optional icon type with an optional string value, read from JSON, and parcels them. The
 * type is written as a presence int followed by its enum name, and createFromParcel reads the int
 * first to decide whether a name follows.
 */
package com.brasanor.component.model

import android.os.Parcel
import android.os.Parcelable
import mz.icon.IconType
import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("type")
    val type: IconType? = IconType.NONE,
    @SerializedName("value")
    val value: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading flag marks whether the type is present
        type?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(
                parcel.readInt().let {
                    when (it) {
                        // A 0 flag means no name was written, so the next read is value; a null
                        // type comes back as null, not the NONE default.
                        0 -> null
                        else -> IconType.valueOf(parcel.readString()!!)
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}

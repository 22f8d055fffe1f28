/*
 * Lets a badge's optional type, title and description pass through a Parcel, written and read back
 * in the same field order. The nested enum maps string ids to badge types and falls back to
 * UNDEFINED.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class Badge(
    val id: BadgeType?,
    val title: String?,
    val description: String?
) : Parcelable {
    /**
     * Reads back what writeToParcel wrote. The first int is a presence marker, where 0 means a
     * null id. The enum's name follows, not its id string.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BadgeType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(id.name)
        }
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class BadgeType(val id: String) {
        SAFE_BUY("safe-buy"),
        UNDEFINED("undefined");

        companion object {
            /**
             * Matches against each constant's id. So fromId("safe-buy") gives SAFE_BUY, while
             * fromId("SAFE_BUY"), null or any unknown string gives UNDEFINED.
             */
            fun fromId(findValue: String?): BadgeType = values().firstOrNull { it.id == findValue } ?: UNDEFINED
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Badge> {
            override fun createFromParcel(parcel: Parcel): Badge {
                return Badge(parcel)
            }

            override fun newArray(size: Int): Array<Badge?> {
                return arrayOfNulls(size)
            }
        }
    }
}

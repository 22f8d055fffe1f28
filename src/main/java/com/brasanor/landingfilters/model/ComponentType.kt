/*
 * Lists the kinds of filter component, maps input strings to constants through from(), and parcels
 * each constant as its name.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

enum class ComponentType : Parcelable {

    STATIC,
    SELECTABLE,
    GROUP,
    UNDEFINED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, such as "GROUP", not the "chip_group" form that from()
        // accepts; valueOf on read throws IllegalArgumentException for any other name.
        parcel.writeString(name)
    }

    class ComponentTypeCreator :
        Parcelable.Creator<ComponentType> {
        override fun createFromParcel(parcel: Parcel): ComponentType {
            return ComponentType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ComponentType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentType> = ComponentTypeCreator()

        /**
         * An empty string maps to UNDEFINED, while null or an unrecognised value returns null.
         */
        @JvmStatic
        fun from(findValue: String?): ComponentType? {
            return when (findValue) {
                "static" -> STATIC
                "selectable" -> SELECTABLE
                "chip_group" -> GROUP
                "" -> UNDEFINED
                else -> null
            }
        }
    }
}

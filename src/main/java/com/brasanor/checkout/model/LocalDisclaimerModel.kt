/*
 * Holds an optional title, subtitle, icon URL and icon colour, any of which may be null, and
 * parcels them as four strings. A Parcel stores values by position, so createFromParcel reads the
 * strings back in the same order that writeToParcel writes them. equals and hashCode compare all
 * four fields, and a model with every field null hashes to 0.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable

class LocalDisclaimerModel(val title: String?,
                                val subtitle: String?,
                                val iconURL: String?,
                                val iconColor: String?):Parcelable{
    override fun describeContents(): Int { return 0}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalDisclaimerModel) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (iconURL != other.iconURL) return false
        if (iconColor != other.iconColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (iconURL?.hashCode() ?: 0)
        result = 31 * result + ( iconColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalDisclaimerModel(title=$title, subtitle=$subtitle, iconURL=$iconURL, iconColor=$iconColor)"
    }

    /**
     * The order must match the constructor call in createFromParcel. Each null string is written
     * and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(iconURL)
        dest.writeString(iconColor)
    }
    companion object {
        @JvmField
        val CREATOR = LocalDisclaimerModelCreator()
    }

    class LocalDisclaimerModelCreator: Parcelable.Creator<LocalDisclaimerModel>{
        override fun createFromParcel(parcel: Parcel): LocalDisclaimerModel {
            // Kotlin evaluates the arguments left to right, so the four reads fill title,
            // subtitle, iconURL and iconColor in turn.
            return LocalDisclaimerModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LocalDisclaimerModel?> {
            return arrayOfNulls(size)
        }
    }

}

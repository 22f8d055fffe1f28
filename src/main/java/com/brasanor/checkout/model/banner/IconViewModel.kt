/*
 * Carries an icon's type and URL as two non-null strings through a Parcel, with type written and
 * read first.
 */
package com.brasanor.checkout.model.banner

import android.os.Parcel
import android.os.Parcelable

data class IconViewModel(
    val type: String,
    val url: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IconViewModel> {
            override fun createFromParcel(parcel: Parcel): IconViewModel {
                // Both properties are non-null, so a null read from the Parcel throws
                // NullPointerException here instead of building an invalid object.
                return IconViewModel(
                    type = parcel.readString()!!,
                    url = parcel.readString()!!

                )
            }

            override fun newArray(size: Int): Array<IconViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

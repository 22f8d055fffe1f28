/*
 * A free-text label that can be parcelled or Java-serialized; its single nullable string is
 * written and read back as is, null included.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Tag(val text: String? = null) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel) = Tag(source.readString())
            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}

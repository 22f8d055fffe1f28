/*
 * Holds an optional version string, read by Gson from the JSON key "version", that can be passed
 * on through Serializable or through Parcelable. The parcel form holds only that one string.
 */
package com.brasanor.config

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Meta(@SerializedName("version") val version: String? = null) : Serializable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = MetaCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
    }

    class MetaCreator : Parcelable.Creator<Meta> {
        /**
         * Reads back the single string that writeToParcel wrote, so the two methods must stay in
         * step.
         */
        override fun createFromParcel(parcel: Parcel) = Meta(parcel.readString())

        override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
    }
}

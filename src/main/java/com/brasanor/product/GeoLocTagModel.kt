/*
 * A single optional string, read by Gson from the JSON key "value" and handed between components
 * either parcelled or Java-serialized.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class GeoLocTagModel(@SerializedName("value") val value: String? = null) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString and readString carry null as null, so a tag without a value comes back null,
        // not empty.
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoLocTagModel> = object : Parcelable.Creator<GeoLocTagModel> {
            override fun createFromParcel(source: Parcel) = GeoLocTagModel(source.readString())
            override fun newArray(size: Int): Array<GeoLocTagModel?> = arrayOfNulls(size)
        }
    }
}

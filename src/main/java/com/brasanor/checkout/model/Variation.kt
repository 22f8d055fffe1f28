/*
 * Holds one key/value pair, mapped from the JSON names "key" and "value" by Gson, that fulfils the
 * KeyValue contract and can be serialized or parceled. The Parcel carries key then value, and
 * createFromParcel reads them in that same order.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import mz.model.KeyValue
import com.google.gson.annotations.SerializedName

data class Variation(
    @SerializedName("key") override val key: String? = null,
    @SerializedName("value") override val value: String? = null
) : KeyValue, Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Either string may be null; the Parcel stores that null and readString returns it
        // unchanged.
        parcel.writeString(key)
        parcel.writeString(value)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Variation> {
            override fun createFromParcel(`in`: Parcel): Variation {
                return Variation(
                    key = `in`.readString(),
                    value = `in`.readString()
                )
            }
            override fun newArray(size: Int): Array<Variation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

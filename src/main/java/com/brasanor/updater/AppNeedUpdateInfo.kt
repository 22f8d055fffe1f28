/*
 * Holds update-prompt texts mapped from JSON by Gson key names, and can also be passed in a Bundle
 * as Serializable or Parcelable. All four fields are nullable and default to null, so a missing
 * key leaves its field null.
 */
package com.brasanor.updater

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AppNeedUpdateInfo(
        @SerializedName("title") val title: String? = null,
        @SerializedName("action_label") val actionLabel: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("phrase") val phrase: String? = null) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel: title, actionLabel, subtitle,
     * phrase. writeString accepts null, so absent fields survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(actionLabel)
        out.writeString(subtitle)
        out.writeString(phrase)
    }

    companion object CREATOR : Parcelable.Creator<AppNeedUpdateInfo> {
        override fun createFromParcel(parcel: Parcel) = AppNeedUpdateInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        /**
         * Returns an all-null array, which the framework fills when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<AppNeedUpdateInfo?> = arrayOfNulls(size)
    }
}

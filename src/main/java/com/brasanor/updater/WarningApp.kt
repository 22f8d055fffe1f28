/*
 * Carries a warning's title, button label, action URL and phrase as Gson-mapped nullable fields.
 * It can travel between components as Serializable or Parcelable.
 */
package com.brasanor.updater

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class WarningApp(
        @SerializedName("title") val title: String? = null,
        @SerializedName("action_label") val actionLabel: String? = null,
        @SerializedName("action_url") val actionUrl: String? = null,
        @SerializedName("phrase") val phrase: String? = null
): Serializable, Parcelable {

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel exactly. Swapping two writes would silently swap those
     * fields on the receiving side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(actionLabel)
        out.writeString(actionUrl)
        out.writeString(phrase)
    }

    companion object CREATOR : Parcelable.Creator<WarningApp> {
        /**
         * Reads back in write order. Each readString may return null, which fits the nullable
         * fields.
         */
        override fun createFromParcel(parcel: Parcel) = WarningApp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        override fun newArray(size: Int): Array<WarningApp?> = arrayOfNulls(size)
    }
}

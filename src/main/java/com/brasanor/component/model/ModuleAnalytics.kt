/*
 * Holds optional analytics labels for a module action, filled from JSON by Gson through the
 * serialized names and parcelled as three strings. Category, action and label are written and read
 * in that fixed order. Any of them may be null, since writeString accepts null and readString
 * returns it.
 */
package com.brasanor.component.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModuleAnalytics(
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("label")
    val label: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(action)
        parcel.writeString(label)
    }
    class ModuleAnalyticsCreator : Parcelable.Creator<ModuleAnalytics> {
        /**
         * No presence markers are needed because null strings round-trip directly, so a
         * ModuleAnalytics built with all defaults comes back with three nulls.
         */
        override fun createFromParcel(parcel: Parcel): ModuleAnalytics {
            return ModuleAnalytics(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModuleAnalytics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleAnalytics> = ModuleAnalyticsCreator()
    }
}

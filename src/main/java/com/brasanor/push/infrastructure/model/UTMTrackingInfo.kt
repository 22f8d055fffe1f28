/*
 * Holds eight campaign-tracking strings for a push and parcels them as eight consecutive strings
 * in declaration order. The creator reads them back in that same order. It is also invoked
 * directly by the notification classes, which nest it inline inside their own parcels after a
 * presence marker.
 */
package com.brasanor.push.infrastructure.model

import android.os.Parcel
import android.os.Parcelable
import common.tracking.UtmTracking

/**
 * Every field defaults to an empty string, so instances can be built with only the values that are
 * known.
 */
data class UTMTrackingInfo(override val source: String = "",
                           override val medium: String = "",
                           override val name: String = "",
                           override val content: String = "",
                           override val term: String = "",
                           override val uri: String = "",
                           override val gclid: String = "",
                           override val dclid: String = ""): UtmTracking, Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UTMTrackingInfo> = UTMTrackingInfoCreator()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // Exactly eight strings are written. Callers that nest this object rely on that count
            // to find the fields that follow.
            writeString(source)
            writeString(medium)
            writeString(name)
            writeString(content)
            writeString(term)
            writeString(uri)
            writeString(gclid)
            writeString(dclid)
        }
    }

    class UTMTrackingInfoCreator: Parcelable.Creator<UTMTrackingInfo> {
        override fun createFromParcel(parcel: Parcel): UTMTrackingInfo {
            // Any null read back is replaced with an empty string, so each property is non-null
            // after unparceling.
            return UTMTrackingInfo(parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<UTMTrackingInfo?> {
            return arrayOfNulls(size)
        }
    }

}

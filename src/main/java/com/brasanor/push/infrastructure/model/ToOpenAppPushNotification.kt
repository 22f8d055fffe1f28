/*
 * Parcels a push that opens the app, which has a required purpose and optional message, partner
 * and tracking info. The category id and image URL are passed to the superclass as null and are
 * never parceled. The order written is message, purpose, marked partner and marked tracking info,
 * and the creator reads in that same order.
 */
package com.brasanor.push.infrastructure.model

import android.os.Parcel
import android.os.Parcelable
import mz.push.PushNotification
import mz.push.PushPurpose

data class ToOpenAppPushNotification(override val message: String?,
                                     override val purpose: PushPurpose,
                                     override val incomingPartner: Int?,
                                     override val utmInfo: UTMTrackingInfo?): PushNotification(message, purpose,utmInfo,null,null,incomingPartner), Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ToOpenAppPushNotification> = ToOpenAppPushNotificationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(message)
            // The purpose is non-null here, so its name is written directly with no presence
            // marker.
            writeString(purpose.name)
            // Nullable values are preceded by a marker: 0 for null, 1 for present
            incomingPartner?.let { part ->
                this.writeInt(1)
                this.writeInt(part)
            } ?: kotlin.run {
                this.writeInt(0)
            }
            utmInfo?.let { info ->
                this.writeInt(1)
                info.writeToParcel(this, flags)
            } ?: kotlin.run {
                this.writeInt(0)
            }
        }
    }

    class ToOpenAppPushNotificationCreator: Parcelable.Creator<ToOpenAppPushNotification> {
        override fun createFromParcel(parcel: Parcel): ToOpenAppPushNotification {
            return ToOpenAppPushNotification(parcel.readString(),
                    PushPurpose.valueOf(parcel.readString()),
                    parcel.run {
                        // The partner comes before the tracking info here, unlike the other
                        // notification types, so this creator's read order is specific to this
                        // class.
                        if (readInt() == 0) null else readInt()
                    },
                    parcel.run {
                        if (readInt() == 0) null
                        else UTMTrackingInfo.CREATOR.createFromParcel(this)
                    })
        }

        override fun newArray(size: Int): Array<ToOpenAppPushNotification?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Defines a push notification that carries only the shared PushNotification fields and can travel
 * in a Parcel. writeToParcel emits message, purpose, tracking info, category id, image URL and
 * partner in that order. CREATOR.createFromParcel consumes the same sequence, so the two methods
 * must change together.
 */
package com.brasanor.push.infrastructure.model

import android.os.Parcel
import android.os.Parcelable

import mz.push.PushNotification
import mz.push.PushPurpose

data class LoginPushNotification(
    override val message: String?,
    override val purpose: PushPurpose?,
    override val utmInfo: UTMTrackingInfo?,
    override val categoryTrackingId: String?,
    override val imageURL: String?,
    override val incomingPartner: Int?,
) : PushNotification(message, purpose, utmInfo, categoryTrackingId, imageURL, incomingPartner), Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        if (purpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its name and restored with valueOf, which throws
            // IllegalArgumentException if that name is not a PushPurpose constant.
            parcel.writeString(purpose?.name)
        }
        if (utmInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The tracking info writes its own fields inline with no class header, so the reader
            // calls UTMTrackingInfo.CREATOR directly rather than a generic readParcelable.
            utmInfo?.writeToParcel(parcel, flags)
        }
        parcel.writeString(categoryTrackingId)
        parcel.writeString(imageURL)
        if (incomingPartner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a null partner writes just 0, while a partner of 7 writes 1 then 7.
            parcel.writeInt(incomingPartner!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginPushNotification> {
        override fun createFromParcel(parcel: Parcel): LoginPushNotification {
            return LoginPushNotification(
                message = parcel.readString(),
                purpose = if (parcel.readInt() == 0) null else PushPurpose.valueOf(parcel.readString()!!),
                utmInfo = if (parcel.readInt() == 0) null else UTMTrackingInfo.CREATOR.createFromParcel(parcel),
                categoryTrackingId = parcel.readString(),
                imageURL = parcel.readString(),
                incomingPartner = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<LoginPushNotification?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Push notification tied to an order and a package, carrying two nullable ids in front of the
 * shared PushNotification fields. Serialization writes the ids first, then the same flagged layout
 * used for the shared fields, and createFromParcel reads everything back in exactly that sequence.
 * Adding or reordering a field means editing both methods.
 */
package com.brasanor.push.infrastructure.model

import android.os.Parcel
import android.os.Parcelable

import mz.push.PushNotification
import mz.push.PushPurpose

data class ProductOrderPushNotification(
    val orderId: String?,
    val packageId: String?,
    override val message: String?,
    override val purpose: PushPurpose?,
    override val utmInfo: UTMTrackingInfo?,
    override val categoryTrackingId: String?,
    override val imageURL: String?,
    override val incomingPartner: Int?,
) : PushNotification(message, purpose, utmInfo, categoryTrackingId, imageURL, incomingPartner), Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so these ids need no presence flag,
        // unlike the enum, the nested object and the Int below.
        parcel.writeString(orderId)
        parcel.writeString(packageId)
        parcel.writeString(message)
        if (purpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(purpose?.name)
        }
        if (utmInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields follow the flag inline and are parsed by UTMTrackingInfo.CREATOR,
            // so that class's own write and read layout must stay in step.
            utmInfo?.writeToParcel(parcel, flags)
        }
        parcel.writeString(categoryTrackingId)
        parcel.writeString(imageURL)
        if (incomingPartner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(incomingPartner!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOrderPushNotification> {
        override fun createFromParcel(parcel: Parcel): ProductOrderPushNotification {
            // Named arguments are evaluated top to bottom. This keeps each flag readInt
            // immediately before the value it guards.
            return ProductOrderPushNotification(
                orderId = parcel.readString(),
                packageId = parcel.readString(),
                message = parcel.readString(),
                purpose = if (parcel.readInt() == 0) null else PushPurpose.valueOf(parcel.readString()!!),
                utmInfo = if (parcel.readInt() == 0) null else UTMTrackingInfo.CREATOR.createFromParcel(parcel),
                categoryTrackingId = parcel.readString(),
                imageURL = parcel.readString(),
                incomingPartner = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ProductOrderPushNotification?> {
            return arrayOfNulls(size)
        }
    }
}

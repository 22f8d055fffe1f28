/*
 * Push notification pointing at a product, with an optional recommendation id, that serializes to
 * a Parcel. productId and recommendationId are written first, then the shared PushNotification
 * fields, with presence flags for the enum, the nested tracking object and the Int.
 * createFromParcel mirrors that order.
 */
package com.brasanor.push.infrastructure.model

import android.os.Parcel
import android.os.Parcelable

import mz.push.PushNotification
import mz.push.PushPurpose

data class ProductPushNotification(
    val productId: String,
    val recommendationId: String?,
    override val message: String?,
    override val purpose: PushPurpose?,
    override val utmInfo: UTMTrackingInfo?,
    override val categoryTrackingId: String?,
    override val imageURL: String?,
    override val incomingPartner: Int?,
) : PushNotification(message, purpose, utmInfo, categoryTrackingId, imageURL, incomingPartner), Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // productId is non-null, so the !! on readString in createFromParcel holds for parcels
        // written here, while recommendationId may come back null.
        parcel.writeString(productId)
        parcel.writeString(recommendationId)
        parcel.writeString(message)
        if (purpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name. On read, PushPurpose.valueOf must find a matching
            // constant or it throws IllegalArgumentException.
            parcel.writeString(purpose?.name)
        }
        if (utmInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            utmInfo?.writeToParcel(parcel, flags)
        }
        parcel.writeString(categoryTrackingId)
        parcel.writeString(imageURL)
        if (incomingPartner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A plain readInt cannot signal absence, so the flag decides the value. A partner of 0
            // writes 1 then 0, which stays distinct from null, which writes only 0.
            parcel.writeInt(incomingPartner!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductPushNotification> {
        override fun createFromParcel(parcel: Parcel): ProductPushNotification {
            return ProductPushNotification(
                productId = parcel.readString()!!,
                recommendationId = parcel.readString(),
                message = parcel.readString(),
                purpose = if (parcel.readInt() == 0) null else PushPurpose.valueOf(parcel.readString()!!),
                utmInfo = if (parcel.readInt() == 0) null else UTMTrackingInfo.CREATOR.createFromParcel(parcel),
                categoryTrackingId = parcel.readString(),
                imageURL = parcel.readString(),
                incomingPartner = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Parcelable.Creator requires this method so that arrays of this type can be unparceled.
         */
        override fun newArray(size: Int): Array<ProductPushNotification?> {
            return arrayOfNulls(size)
        }
    }
}

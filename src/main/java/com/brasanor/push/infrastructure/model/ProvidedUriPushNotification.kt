/*
 * Parcels a push notification that carries an optional title and URI alongside the shared push
 * fields. The write order is title, URI, message, marked purpose, marked tracking info, category
 * id, image URL and marked partner. createFromParcel must read in that exact order, because a
 * parcel has no field names and a shifted read misassigns every later value.
 */
package com.brasanor.push.infrastructure.model

import android.os.Parcel
import android.os.Parcelable
import mz.push.PushNotification
import mz.push.PushPurpose

data class ProvidedUriPushNotification(val providedTitle: String?,
                                       val providedUri: String?,
                                       override val message: String?,
                                       override val purpose: PushPurpose?,
                                       override val utmInfo: UTMTrackingInfo?,
                                       override val categoryTrackingId: String?,
                                       override val imageURL: String?,
                                       override val incomingPartner: Int?): PushNotification(message, purpose,utmInfo,categoryTrackingId,imageURL,incomingPartner), Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProvidedUriPushNotification> = ProvidedUriPushNotificationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // Strings need no marker because writeString and readString already round-trip null.
            writeString(providedTitle)
            writeString(providedUri)
            writeString(message)
            // Nullable values are preceded by a marker: 0 for null, 1 for present
            purpose?.let { value ->
                this.writeInt(1)
                this.writeString(value.name)
            } ?: kotlin.run {
                this.writeInt(0)
            }
            utmInfo?.let { info ->
                this.writeInt(1)
                info.writeToParcel(this, flags)
            } ?: kotlin.run {
                this.writeInt(0)
            }
            writeString(categoryTrackingId)
            writeString(imageURL)
            incomingPartner?.let { part ->
                this.writeInt(1)
                this.writeInt(part)
            } ?: kotlin.run {
                this.writeInt(0)
            }
        }
    }

    class ProvidedUriPushNotificationCreator: Parcelable.Creator<ProvidedUriPushNotification> {
        override fun createFromParcel(parcel: Parcel): ProvidedUriPushNotification {
            // The first two reads fill providedTitle and providedUri, matching the first two
            // writes.
            return ProvidedUriPushNotification(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run {
                        // A 0 marker yields null without consuming a string. Otherwise the written
                        // name goes to valueOf, which throws if no constant has that name.
                        if (readInt() == 0) null else PushPurpose.valueOf(readString()!!)
                    },
                    parcel.run {
                        // Tracking info is only read when its marker is 1. Its creator then
                        // consumes its eight strings from this parcel.
                        if (readInt() == 0) null else UTMTrackingInfo.CREATOR.createFromParcel(this)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run {
                        // The flag and the partner value are separate ints, so the first readInt
                        // is the flag and the second is the partner.
                        if (readInt() == 0) null else readInt()
                    })
        }

        override fun newArray(size: Int): Array<ProvidedUriPushNotification?> {
            return arrayOfNulls(size)
        }
    }

}

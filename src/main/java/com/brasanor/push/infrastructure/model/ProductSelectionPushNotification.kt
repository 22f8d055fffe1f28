/*
 * Packs a product-selection push, its optional screen title and the shared push fields into a
 * parcel, then rebuilds it. writeToParcel writes fields in a fixed sequence, and the creator reads
 * them in exactly that sequence. Any new field must therefore sit at the same position on both
 * sides. The nested ProductSelection and UTMTrackingInfo write and read themselves inline in the
 * same parcel.
 */
package com.brasanor.push.infrastructure.model

import android.os.Parcel
import android.os.Parcelable
import mz.push.PushNotification
import mz.push.PushPurpose

data class ProductSelectionPushNotification(val selection: ProductSelection,
                                            val providedScreenTitle: String?,
                                            override val message: String?,
                                            override val purpose: PushPurpose?,
                                            override val utmInfo: UTMTrackingInfo?,
                                            override val categoryTrackingId: String?,
                                            override val imageURL: String?,
                                            override val incomingPartner: Int?): PushNotification(message, purpose,utmInfo,categoryTrackingId,imageURL,incomingPartner), Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductSelectionPushNotification> = ProductSelectionPushNotificationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // The selection is non-null, so it is written inline with no presence marker and is
            // always read back first.
            selection.writeToParcel(this, flags)
            writeString(providedScreenTitle)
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

    class ProductSelectionPushNotificationCreator: Parcelable.Creator<ProductSelectionPushNotification> {
        override fun createFromParcel(parcel: Parcel): ProductSelectionPushNotification {
            // ProductSelection.CREATOR consumes the id and the list from this same parcel, which
            // leaves the read position at the screen title.
            return ProductSelectionPushNotification(ProductSelection.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run {
                        // A 0 marker yields null without consuming a string. Otherwise the written
                        // name goes to valueOf, which throws if no constant has that name.
                        if (readInt() == 0) null else PushPurpose.valueOf(readString()!!)
                    },
                    parcel.run {
                        // For example, a null purpose followed by present tracking info reads as
                        // int 0, then int 1, then the eight tracking strings.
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

        override fun newArray(size: Int): Array<ProductSelectionPushNotification?> {
            return arrayOfNulls(size)
        }
    }

}

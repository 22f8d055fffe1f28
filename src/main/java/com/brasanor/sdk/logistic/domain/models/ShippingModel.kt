/*
 * Carries shipping options through an Android Parcel: an optional list of delivery types and an
 * optional list of disclaimer strings. DeliveryTypeModel encodes one option as plain strings plus
 * an optional int. ShippingModel writes a marker and a count, then each option's encoding, then
 * the disclaimers. Each creator reads fields in exactly the order its writeToParcel wrote them, so
 * any new field must go in at the same position in both.
 */
package com.brasanor.sdk.logistic.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ShippingModel(
    val deliveryTypes: List<DeliveryTypeModel>? = null,
    val disclaimers: List<String>? = null
) : Parcelable {

    /**
     * One delivery option. Every field is nullable, and the strings can be written directly
     * because Parcel.writeString accepts null.
     */
    data class DeliveryTypeModel(
        val availabilityTime: String? = null,
        val description: String? = null,
        val disclaimers: String? = null,
        val distributionCenter: Int? = null,
        val icon: String? = null,
        val price: String? = null,
        val type: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(availabilityTime)
            dest.writeString(description)
            dest.writeString(disclaimers)
            // An Int cannot be written as null, so a 1 or 0 marker tells the reader whether a
            // value follows. This keeps a distribution center of 0 distinct from an absent one.
            if (distributionCenter != null) {
                dest.writeInt(1)
                dest.writeInt(distributionCenter)
            } else {
                dest.writeInt(0)
            }

            dest.writeString(icon)
            dest.writeString(price)
            dest.writeString(type)
        }

        class DeliveryTypeCreator : Parcelable.Creator<DeliveryTypeModel> {
            override fun createFromParcel(inParcel: Parcel): DeliveryTypeModel {
                return DeliveryTypeModel(
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString(),
                    if (inParcel.readInt() != 0) {
                        inParcel.readInt()
                    } else {
                        null
                    },
                    inParcel.readString(),
                    inParcel.readString(),
                    inParcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DeliveryTypeModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeliveryTypeModel> = DeliveryTypeCreator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (deliveryTypes != null) {
            dest.writeInt(1)
            dest.writeInt(deliveryTypes.size)
            for (shippingItem in deliveryTypes) {
                shippingItem.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // writeStringList stores null as a length of -1, and createStringArrayList reads that back
        // as null, so this list needs no separate marker.
        dest.writeStringList(disclaimers)
    }

    class ShippingCreator : Parcelable.Creator<ShippingModel> {
        override fun createFromParcel(inParcel: Parcel): ShippingModel {
            return ShippingModel(
                if (inParcel.readInt() != 0) {
                    // Reads exactly n delivery types. With n of 3 the loop runs three times and
                    // leaves the parcel positioned at the disclaimer list.
                    var n = inParcel.readInt()
                    val shippingItem = ArrayList<DeliveryTypeModel>(n)
                    while (n != 0) {
                        shippingItem.add(DeliveryTypeModel.CREATOR.createFromParcel(inParcel))
                        n--
                    }
                    shippingItem
                } else {
                    null
                },
                inParcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ShippingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingModel> = ShippingCreator()
    }

}

/*
 * Holds a JSON response whose keys Gson maps through SerializedName, as nested data classes that
 * can also travel through an Android Parcel. ShipmentResponse holds a Meta and a Shipping, and
 * Shipping holds a list of DeliveryType. Each writeToParcel appends its fields in a fixed order
 * with no lengths or tags around nested objects, and the matching CREATOR.createFromParcel reads
 * them back in exactly that order, handing nested objects to their own CREATOR. So a writer and
 * its reader must always change together, or every later field in the parcel is misread.
 */
package com.brasanor.sdk.logistic.data.models.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Either part may be absent; the parcel form records that with one int flag per part.
 */
data class ShipmentResponse(
    @SerializedName("meta")
    val meta: Meta? = null,
    @SerializedName("shipping")
    val shipping: Shipping? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
        val meta = meta
        if (meta != null) {
            parcel.writeInt(1)
            // The nested object writes straight into the same parcel, so the reader depends on
            // Meta consuming exactly what it wrote here.
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val shipping = shipping
        if (shipping != null) {
            parcel.writeInt(1)
            shipping.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShipmentResponse> {
        /**
         * Reads a flag then Meta, then a flag then Shipping; for example, a parcel starting with
         * ints 0 then 1 yields a null meta followed by a Shipping read from the remaining data.
         */
        override fun createFromParcel(parcel: Parcel): ShipmentResponse {
            return ShipmentResponse(
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Shipping.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Used when a parcel holds an array of this type; the slots start null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<ShipmentResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Meta(
        @SerializedName("version")
        val version: String? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString can carry null itself, so no separate presence flag is needed here.
            parcel.writeString(version)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel.readString())
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Shipping(
        @SerializedName("delivery_types")
        val deliveryTypes: List<DeliveryType?>? = null,
        @SerializedName("disclaimers")
        val disclaimers: List<String>? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // List presence flag, then size, then a presence flag before each element
            val deliveryTypes = deliveryTypes
            if (deliveryTypes != null) {
                parcel.writeInt(1)
                parcel.writeInt(deliveryTypes.size)
                for (deliveryType in deliveryTypes) {
                    if (deliveryType != null) {
                        parcel.writeInt(1)
                        deliveryType.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
            // Written after the delivery types, so it must also be read after them;
            // writeStringList records a null list in a form that createStringArrayList turns back
            // into null.
            parcel.writeStringList(disclaimers)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Shipping> {
            override fun createFromParcel(parcel: Parcel): Shipping {
                // Stays null when the list flag is 0, keeping a null list distinct from an empty
                // one.
                var deliveryTypes: ArrayList<DeliveryType?>? = null
                if (parcel.readInt() != 0) {
                    // For a list [A, null] the writer emitted 1, 2, 1, A's fields, 0, so this
                    // reads a count of 2 and the loop adds A and then null.
                    var count = parcel.readInt()
                    // The count only presizes capacity; the list grows as each element is added.
                    deliveryTypes = ArrayList(count)
                    while (count != 0) {
                        deliveryTypes.add(
                            if (parcel.readInt() != 0) DeliveryType.CREATOR.createFromParcel(parcel) else null
                        )
                        count--
                    }
                }
                // The constructor arguments are in declaration order, which matches the write
                // order here.
                return Shipping(deliveryTypes, parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<Shipping?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only distributionCenter needs an explicit flag, because writeInt cannot carry null,
         * while every String field goes through writeString.
         */
        data class DeliveryType(
            @SerializedName("availability_time")
            val availabilityTime: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("disclaimers")
            val disclaimers: String? = null,
            @SerializedName("distribution_center")
            val distributionCenter: Int? = null,
            @SerializedName("icon")
            val icon: String? = null,
            @SerializedName("price")
            val price: String? = null,
            @SerializedName("type")
            val type: String? = null
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(availabilityTime)
                parcel.writeString(description)
                parcel.writeString(disclaimers)
                // Presence flag 1 followed by the value, or a single 0 for null
                val distributionCenter = distributionCenter
                if (distributionCenter != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(distributionCenter)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(icon)
                parcel.writeString(price)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<DeliveryType> {
                override fun createFromParcel(parcel: Parcel): DeliveryType {
                    // The arguments must follow the write order exactly: three strings, then the
                    // flag and optional int, then three strings.
                    return DeliveryType(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DeliveryType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

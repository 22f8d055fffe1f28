/*
 * Holds the JSON response that lists pickup stores. Gson fills it using the `SerializedName` keys,
 * and each class also implements Parcelable so the whole tree can travel through an Android
 * Parcel. Every `writeToParcel` writes its fields in a fixed order, and the matching
 * `CREATOR.createFromParcel` reads them back in exactly that order. A nullable object, number or
 * list is preceded by an int flag, 1 for present and 0 for null. Nested objects write into the
 * same Parcel, inline after their flag, so a parent's bytes contain its children's fields in
 * sequence. Plain strings carry no flag, because `Parcel.writeString` and `readString` already
 * round-trip null.
 */
package com.brasanor.sdk.logistic.data.models.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-level holder for the store list. Both the list and each of its entries may be null, and the
 * parcel format keeps a null list, an empty list and null entries apart.
 */
data class PickupStoreResponse(@SerializedName("pickup_stores") val pickupStores: List<PickupStore?>? = null) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout: a presence flag, then the size, then for each element its own flag followed by
        // that element's fields. For example, the list [storeA, null] writes 1, 2, 1, <storeA
        // fields>, 0.
        if (pickupStores != null) {
            dest.writeInt(1)
            dest.writeInt(pickupStores.size)
            pickupStores.forEach {
                if (it != null) {
                    dest.writeInt(1)
                    // The store's fields go straight into this Parcel with no length prefix, so
                    // the reader relies on `PickupStore.CREATOR` consuming exactly what this call
                    // wrote.
                    it.writeToParcel(dest, 0)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            // A null list writes only this single 0 and no size, so the reader must not read a
            // size when the flag is 0.
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupStoreResponse> = object : Parcelable.Creator<PickupStoreResponse> {
            // Mirrors `writeToParcel`: it reads the presence flag first and reads the size only
            // when the flag is nonzero.
            override fun createFromParcel(source: Parcel): PickupStoreResponse {
                val exists = source.readInt()
                val pickupStories: MutableList<PickupStore?>? = if (exists != 0) {
                    val size = source.readInt()
                    // The size read from the parcel is used as the initial capacity of the list
                    // being rebuilt.
                    val _ret: MutableList<PickupStore?> = kotlin.collections.ArrayList(size)
                    var i = 0
                    // Post-increment compares the old value of `i`, so the body runs exactly
                    // `size` times. With size 2, the checks are 0<2 and 1<2, and then 2<2 stops
                    // the loop. A size of 0 or less runs the body zero times.
                    while (i++ < size) {
                        // Each element's flag decides between delegating to `PickupStore.CREATOR`
                        // and adding null, which keeps null entries at their original positions.
                        _ret.add(if (source.readInt() != 0) PickupStore.CREATOR.createFromParcel(source) else null)
                    }
                    _ret
                } else {
                    null
                }
                return PickupStoreResponse(pickupStories)
            }

            // Required by `Parcelable.Creator` for building typed arrays. It returns an array of
            // the requested length with every slot null.
            override fun newArray(size: Int): Array<PickupStoreResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One store returned in the response. All seven properties are nullable and default to null.
     */
    data class PickupStore(@SerializedName("address") val address: Address? = null,
                           @SerializedName("business_hours") val businessHours: List<BusinessHour?>? = null,
                           @SerializedName("customer_cost") val customerCost: String? = null,
                           @SerializedName("geo_location") val geoLocation: GeoLocation? = null,
                           @SerializedName("id") val id: String? = null,
                           @SerializedName("phones") val phones: Phones? = null,
                           @SerializedName("shipping_time") val shippingTime: ShippingTime? = null) : Parcelable {
        override fun describeContents() = 0
        /**
         * Write order is address, businessHours, customerCost, geoLocation, id, phones,
         * shippingTime. `createFromParcel` below must read them in this same order, or every later
         * field is misread.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (address != null) {
                dest.writeInt(1)
                address.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            // Business hours use the same encoding as the outer store list: a flag, the size, then
            // a flag and fields for each entry.
            if (businessHours != null) {
                dest.writeInt(1)
                dest.writeInt(businessHours.size)
                businessHours.forEach {
                    if (it != null) {
                        dest.writeInt(1)
                        it.writeToParcel(dest, 0)
                    } else {
                        dest.writeInt(0)
                    }
                }
            } else {
                dest.writeInt(0)
            }
            // `customerCost` and `id` are strings, so they are written without a presence flag.
            dest.writeString(customerCost)
            if (geoLocation != null) {
                dest.writeInt(1)
                geoLocation.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(id)
            if (phones != null) {
                dest.writeInt(1)
                phones.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            if (shippingTime != null) {
                dest.writeInt(1)
                shippingTime.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PickupStore> = object : Parcelable.Creator<PickupStore> {
                // Reads the fields in the order `writeToParcel` wrote them. Each object field
                // checks its flag before delegating to that type's `CREATOR`.
                override fun createFromParcel(source: Parcel): PickupStore {
                    val address: Address?
                    if (source.readInt() != 0) {
                        address = Address.CREATOR.createFromParcel(source)
                    } else {
                        address = null
                    }
                    val businessHours: MutableList<BusinessHour?>?
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        val _ret: MutableList<BusinessHour?> = kotlin.collections.ArrayList(size)
                        var i = 0
                        // Same post-increment loop as the outer list, so it reads exactly `size`
                        // entries.
                        while (i++ < size) {
                            _ret.add(if (source.readInt() != 0) BusinessHour.CREATOR.createFromParcel(source) else null)
                        }
                        businessHours = _ret
                    } else {
                        businessHours = null
                    }
                    // This string sits between the business-hours block and the geo-location flag
                    // in the stream. Moving the read would shift every value after it.
                    val customerCost = source.readString()
                    val geoLocation: GeoLocation?
                    if (source.readInt() != 0) {
                        geoLocation = GeoLocation.CREATOR.createFromParcel(source)
                    } else {
                        geoLocation = null
                    }
                    val id = source.readString()
                    val phones: Phones?
                    if (source.readInt() != 0) {
                        phones = Phones.CREATOR.createFromParcel(source)
                    } else {
                        phones = null
                    }
                    val shippingTime: ShippingTime?
                    if (source.readInt() != 0) shippingTime = ShippingTime.CREATOR.createFromParcel(source) else shippingTime = null
                    return PickupStore(address,
                            businessHours,
                            customerCost,
                            geoLocation,
                            id,
                            phones,
                            shippingTime)
                }

                override fun newArray(size: Int): Array<PickupStore?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Postal address of a store, made of six nullable strings. The JSON key `zip_code` maps to
         * the property `zipcode`.
         */
        data class Address(@SerializedName("city") val city: String? = null,
                           @SerializedName("district") val district: String? = null,
                           @SerializedName("number") val number: String? = null,
                           @SerializedName("state") val state: String? = null,
                           @SerializedName("street") val street: String? = null,
                           @SerializedName("zip_code") val zipcode: String? = null) : Parcelable {
            override fun describeContents() = 0
            /**
             * Only strings, so no flags are needed. The order city, district, number, state,
             * street, zipcode is the contract with `createFromParcel`.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(city)
                dest.writeString(district)
                dest.writeString(number)
                dest.writeString(state)
                dest.writeString(street)
                dest.writeString(zipcode)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
                    // Reads the six strings in the order they were written. Swapping any two lines
                    // silently swaps those values.
                    override fun createFromParcel(source: Parcel): Address {
                        val city = source.readString()
                        val district = source.readString()
                        val number = source.readString()
                        val state = source.readString()
                        val street = source.readString()
                        val zipcode = source.readString()
                        return Address(city, district, number, state, street, zipcode)
                    }

                    override fun newArray(size: Int): Array<Address?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * One opening-hours entry, made of four nullable strings.
         */
        data class BusinessHour(@SerializedName("close") val close: String? = null,
                                @SerializedName("day") val day: String? = null,
                                @SerializedName("message") val message: String? = null,
                                @SerializedName("open") val open: String? = null) : Parcelable {
            override fun describeContents() = 0
            /**
             * Writes close, day, message, open in that order, which the reader below repeats
             * exactly.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(close)
                dest.writeString(day)
                dest.writeString(message)
                dest.writeString(open)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<BusinessHour> = object : Parcelable.Creator<BusinessHour> {
                    override fun createFromParcel(source: Parcel): BusinessHour {
                        val close = source.readString()
                        val day = source.readString()
                        val message = source.readString()
                        val open = source.readString()
                        return BusinessHour(close, day, message, open)
                    }

                    override fun newArray(size: Int): Array<BusinessHour?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Location data for a store. The properties are boxed nullable primitives, so each one
         * carries its own presence flag in the parcel.
         */
        data class GeoLocation(@SerializedName("distance") val distance: Int? = null,
                               @SerializedName("latitude") val latitude: Double? = null,
                               @SerializedName("longitude") val longitude: Double? = null,
                               @SerializedName("out_of_radius") val outOfRadius: Boolean? = null) : Parcelable {
            override fun describeContents() = 0
            /**
             * Example: distance=150, latitude=null, longitude=-46.6, outOfRadius=false writes 1,
             * 150, 0, 1, -46.6, 1, 0. The null latitude contributes only its 0 flag.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (distance != null) {
                    dest.writeInt(1)
                    dest.writeInt(distance)
                } else {
                    dest.writeInt(0)
                }
                if (latitude != null) {
                    dest.writeInt(1)
                    dest.writeDouble(latitude)
                } else {
                    dest.writeInt(0)
                }
                if (longitude != null) {
                    dest.writeInt(1)
                    dest.writeDouble(longitude)
                } else {
                    dest.writeInt(0)
                }
                if (outOfRadius != null) {
                    dest.writeInt(1)
                    // The Boolean is stored as an int after its flag, so the three states become
                    // (0) for null, (1,0) for false and (1,1) for true.
                    dest.writeInt(if (outOfRadius) 1 else 0)
                } else {
                    dest.writeInt(0)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GeoLocation> = object : Parcelable.Creator<GeoLocation> {
                    override fun createFromParcel(source: Parcel): GeoLocation {
                        val distance: Int?
                        if (source.readInt() != 0) distance = source.readInt() else distance = null
                        val latitude: Double?
                        if (source.readInt() != 0) latitude = source.readDouble() else latitude = null
                        val longitude: Double?
                        if (source.readInt() != 0) longitude = source.readDouble() else longitude = null
                        val outOfRadius: Boolean?
                        if (source.readInt() != 0) outOfRadius = source.readInt() != 0 else outOfRadius = null
                        return GeoLocation(distance,
                                latitude,
                                longitude,
                                outOfRadius)
                    }

                    override fun newArray(size: Int): Array<GeoLocation?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Phone details for a store: the area code and the commercial number, both nullable
         * strings written in that order.
         */
        data class Phones(@SerializedName("area_code") val areaCode: String? = null,
                          @SerializedName("commercial") val commercial: String? = null) : Parcelable {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(areaCode)
                dest.writeString(commercial)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Phones> = object : Parcelable.Creator<Phones> {
                    // Reads `areaCode` then `commercial`, matching the write order.
                    override fun createFromParcel(source: Parcel): Phones {
                        val areaCode = source.readString()
                        val commercial = source.readString()
                        return Phones(areaCode, commercial)
                    }

                    override fun newArray(size: Int): Array<Phones?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Delivery-time information. `disclaimers` is a nullable list of nullable strings, and
         * `value` holds a nested min/max range.
         */
        data class ShippingTime(@SerializedName("description") val description: String? = null,
                                @SerializedName("disclaimers") val disclaimers: List<String?>? = null,
                                @SerializedName("unit") val unit: String? = null,
                                @SerializedName("value") val value: Value? = null,
                                @SerializedName("warning") val warning: String? = null) : Parcelable {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(description)
                // `writeStringList` writes its own length (-1 for a null list) followed by each
                // string, so no extra presence flag is written here.
                dest.writeStringList(disclaimers)
                dest.writeString(unit)
                if (value != null) {
                    dest.writeInt(1)
                    value.writeToParcel(dest, 0)
                } else {
                    dest.writeInt(0)
                }
                // `warning` comes after the `Value` block, so it must also be read after it.
                dest.writeString(warning)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ShippingTime> = object : Parcelable.Creator<ShippingTime> {
                    override fun createFromParcel(source: Parcel): ShippingTime {
                        val description = source.readString()
                        // `createStringArrayList` reverses `writeStringList`. It returns null when
                        // the stored length was -1, otherwise a new list containing each string,
                        // nulls included.
                        val disclaimers = source.createStringArrayList()
                        val unit = source.readString()
                        val value: Value?
                        if (source.readInt() != 0) value = Value.CREATOR.createFromParcel(source) else value = null
                        val warning = source.readString()
                        return ShippingTime(description,
                                disclaimers,
                                unit,
                                value,
                                warning)
                    }

                    override fun newArray(size: Int): Array<ShippingTime?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Numeric range with nullable ints, written max first and then min. For example, max=5
             * and min=2 writes 1, 5, 1, 2, while max=5 with min=null writes 1, 5, 0.
             */
            data class Value(@SerializedName("max") val max: Int? = null,
                             @SerializedName("min") val min: Int? = null) : Parcelable {
                override fun describeContents() = 0
                /**
                 * Each bound gets its own presence flag, so either bound can be null independently
                 * of the other.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    if (max != null) {
                        dest.writeInt(1)
                        dest.writeInt(max)
                    } else {
                        dest.writeInt(0)
                    }
                    if (min != null) {
                        dest.writeInt(1)
                        dest.writeInt(min)
                    } else {
                        dest.writeInt(0)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Value> = object : Parcelable.Creator<Value> {
                        override fun createFromParcel(source: Parcel): Value {
                            val max: Int?
                            if (source.readInt() != 0) max = source.readInt() else max = null
                            val min: Int?
                            if (source.readInt() != 0) min = source.readInt() else min = null
                            return Value(max,
                                    min)
                        }

                        // Allocates an all-null typed array of the requested size, as
                        // `Parcelable.Creator` requires.
                        override fun newArray(size: Int): Array<Value?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }
    }
}

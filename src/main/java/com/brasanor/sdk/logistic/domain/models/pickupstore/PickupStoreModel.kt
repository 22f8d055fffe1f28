/*
 * Holds a pickup store's address, opening hours, cost, location, phones and shipping time, and
 * flattens it into an Android Parcel and back. Each model's writeToParcel writes its fields in a
 * fixed order, and a private creator at the bottom reads them back in that same order. Nullable
 * nested objects and nullable numbers or booleans get an int flag first (1 present, 0 absent),
 * while strings and the string list use Parcel's own null handling. Nested models are written
 * inline without a type marker, so if the write order and the read order ever differ, every value
 * after that point is read wrongly.
 */
package com.brasanor.sdk.logistic.domain.models.pickupstore

import android.os.Parcel
import android.os.Parcelable

data class PickupStoreModel(
    val address: AddressModel? = null,
    val businessHours: List<BusinessHourModel>? = null,
    val customerCost: String? = null,
    val geoLocation: GeoLocationModel? = null,
    val id: String? = null,
    val phones: PhonesModel? = null,
    val shippingTime: ShippingTimeModel? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag applies.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes address, businessHours, customerCost, geoLocation, id, phones, then shippingTime,
     * which is the order PickupStoreModelCreator reads. For example, a store with only id set
     * writes the ints 0 and 0, a null string, the int 0, the id string, and then the ints 0 and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (address != null) {
            parcel.writeInt(1)
            // The child writes its fields straight into this parcel, so the flag written just
            // before it is the only thing telling the reader whether an AddressModel follows.
            address.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // The list is encoded as a presence flag, then its size, then each element inline. An
        // empty list writes 1 and then 0, and it reads back as an empty list, not as null.
        if (businessHours != null) {
            parcel.writeInt(1)
            val size = businessHours.size
            parcel.writeInt(size)

            for (i in 0 until size) {
                businessHours[i].writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        // writeString accepts null and records it itself, so no presence flag is written here,
        // unlike for the nested objects.
        parcel.writeString(customerCost)

        if (geoLocation != null) {
            parcel.writeInt(1)
            geoLocation.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(id)

        if (phones != null) {
            parcel.writeInt(1)
            phones.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (shippingTime != null) {
            parcel.writeInt(1)
            shippingTime.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupStoreModel> = PickupStoreModelCreator()
    }

    /**
     * All six fields are strings, written in declaration order and read back by
     * AddressModelCreator in the same order.
     */
    data class AddressModel(
        val city: String? = null,
        val district: String? = null,
        val number: String? = null,
        val state: String? = null,
        val street: String? = null,
        val zipcode: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(city)
            parcel.writeString(district)
            parcel.writeString(number)
            parcel.writeString(state)
            parcel.writeString(street)
            parcel.writeString(zipcode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddressModel> = AddressModelCreator()
        }
    }

    /**
     * BusinessHourModelCreator passes its reads positionally, so the write order close, day,
     * message, open must keep matching the constructor's parameter order.
     */
    data class BusinessHourModel(
        val close: String? = null,
        val day: String? = null,
        val message: String? = null,
        val open: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(close)
            parcel.writeString(day)
            parcel.writeString(message)
            parcel.writeString(open)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BusinessHourModel> = BusinessHourModelCreator()
        }
    }

    /**
     * Each nullable field is written as a flag int followed by its value only when present, so a
     * field takes either one or two slots in the parcel.
     */
    data class GeoLocationModel(
        val distance: Int? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val outOfRadius: Boolean? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (distance != null) {
                parcel.writeInt(1)
                parcel.writeInt(distance)
            } else {
                parcel.writeInt(0)
            }

            if (latitude != null) {
                parcel.writeInt(1)
                parcel.writeDouble(latitude)
            } else {
                parcel.writeInt(0)
            }

            if (longitude != null) {
                parcel.writeInt(1)
                parcel.writeDouble(longitude)
            } else {
                parcel.writeInt(0)
            }

            if (outOfRadius != null) {
                parcel.writeInt(1)
                // The boolean is stored as an int after its flag: false writes 1 and then 0, true
                // writes 1 and then 1, and null writes only 0.
                parcel.writeInt(if (outOfRadius) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GeoLocationModel> = GeoLocationModelCreator()
        }
    }

    data class PhonesModel(
        val areaCode: String? = null,
        val commercial: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(areaCode)
            parcel.writeString(commercial)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhonesModel> = PhonesModelCreator()
        }
    }

    data class ShippingTimeModel(
        val description: String? = null,
        val disclaimers: List<String>? = null,
        val unit: String? = null,
        val value: ValueModel? = null,
        val warning: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            // writeStringList records its own count or a null marker, which createStringArrayList
            // on the read side decodes, so no separate flag is needed.
            parcel.writeStringList(disclaimers)
            parcel.writeString(unit)

            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }

            parcel.writeString(warning)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShippingTimeModel> = ShippingTimeModelCreator()
        }

        /**
         * Holds a min and max pair, with max written before min. For example, max = 5 with min =
         * null writes 1, 5, 0.
         */
        data class ValueModel(
            val max: Int? = null,
            val min: Int? = null
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (max != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(max)
                } else {
                    parcel.writeInt(0)
                }

                if (min != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(min)
                } else {
                    parcel.writeInt(0)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ValueModel> = ValueModelCreator()
            }
        }
    }

    /**
     * Kotlin evaluates the named arguments in source order, so the reads happen in the same
     * sequence that writeToParcel used. Reordering these arguments would misalign the reads.
     */
    private class PickupStoreModelCreator : Parcelable.Creator<PickupStoreModel> {
        override fun createFromParcel(parcel: Parcel): PickupStoreModel {
            return PickupStoreModel(
                address = if (parcel.readInt() != 0) AddressModel.CREATOR.createFromParcel(parcel) else null,
                businessHours = if (parcel.readInt() != 0) ArrayList<BusinessHourModel>().also { businessHours ->
                    val size = parcel.readInt()
                    // The count read just before decides how many BusinessHourModel records are
                    // taken from the parcel, and each record consumes exactly four strings.
                    repeat(size) {
                        businessHours.add(BusinessHourModel.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                customerCost = parcel.readString(),
                geoLocation = if (parcel.readInt() != 0) GeoLocationModel.CREATOR.createFromParcel(parcel) else null,
                id = parcel.readString(),
                phones = if (parcel.readInt() != 0) PhonesModel.CREATOR.createFromParcel(parcel) else null,
                shippingTime = if (parcel.readInt() != 0) ShippingTimeModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Backs arrays of this type created through the Parcelable machinery, leaving every slot
         * null.
         */
        override fun newArray(size: Int): Array<PickupStoreModel?> {
            return arrayOfNulls(size)
        }
    }

    private class BusinessHourModelCreator : Parcelable.Creator<BusinessHourModel> {
        override fun createFromParcel(parcel: Parcel): BusinessHourModel {
            // The arguments are positional and evaluated left to right, so the four reads fill
            // close, day, message and open in that order.
            return BusinessHourModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BusinessHourModel?> {
            return arrayOfNulls(size)
        }
    }

    private class ValueModelCreator : Parcelable.Creator<ShippingTimeModel.ValueModel> {
        override fun createFromParcel(parcel: Parcel): ShippingTimeModel.ValueModel {
            // Each argument reads a flag and, only when it is non-zero, the int that follows. The
            // first pair fills max and the second fills min, matching the write order.
            return ShippingTimeModel.ValueModel(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ShippingTimeModel.ValueModel?> {
            return arrayOfNulls(size)
        }
    }

    private class ShippingTimeModelCreator : Parcelable.Creator<ShippingTimeModel> {
        override fun createFromParcel(parcel: Parcel): ShippingTimeModel {
            return ShippingTimeModel(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() != 0) ShippingTimeModel.ValueModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShippingTimeModel?> {
            return arrayOfNulls(size)
        }
    }

    private class PhonesModelCreator : Parcelable.Creator<PhonesModel> {
        override fun createFromParcel(parcel: Parcel): PhonesModel {
            return PhonesModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PhonesModel?> {
            return arrayOfNulls(size)
        }
    }

    private class GeoLocationModelCreator : Parcelable.Creator<GeoLocationModel> {
        override fun createFromParcel(parcel: Parcel): GeoLocationModel {
            return GeoLocationModel(
                distance = if (parcel.readInt() != 0) parcel.readInt() else null,
                latitude = if (parcel.readInt() != 0) parcel.readDouble() else null,
                longitude = if (parcel.readInt() != 0) parcel.readDouble() else null,
                outOfRadius = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<GeoLocationModel?> {
            return arrayOfNulls(size)
        }
    }

    private class AddressModelCreator : Parcelable.Creator<AddressModel> {
        override fun createFromParcel(parcel: Parcel): AddressModel {
            // The six reads follow AddressModel.writeToParcel exactly, from city through zipcode.
            return AddressModel(
                city = parcel.readString(),
                district = parcel.readString(),
                number = parcel.readString(),
                state = parcel.readString(),
                street = parcel.readString(),
                zipcode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddressModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one postal address with its contact phone, recipient and default flag. Gson maps it to and
 * from JSON by the key names given, and it can be passed between Android components either as a
 * Serializable or as a Parcelable. writeToParcel produces the parcel and AddressCreator rebuilds
 * the object by reading the same fields by position, so both must list the fields in the same
 * order. Equality and hashing cover all fifteen properties, so two instances holding the same
 * values behave as one key in maps and sets.
 */
package com.brasanor.user.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var and feeds hashCode, so changing one after the instance is stored
 * in a hash-based collection leaves it filed under its old hash. The recipient property is bound
 * to the JSON key "name", not "recipient".
 */
class Address(
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("complement")
    var complement: String? = null,
    @SerializedName("village")
    var village: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("uf")
    var uf: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("reference")
    var reference: String? = null,
    @SerializedName("name")
    var recipient: String? = null,
    @SerializedName("zipcode")
    var zipcode: String? = null,
    @SerializedName("phone_area_code")
    var phoneAreaCode: String? = null,
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("is_default")
    var isDefault: Boolean = false
) : Serializable,
    Parcelable {

    /**
     * Writes the fourteen strings in constructor order, then the flag as an int, with true as 1
     * and false as 0. writeString accepts null, so the strings need no presence markers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(number)
        parcel.writeString(complement)
        parcel.writeString(village)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(uf)
        parcel.writeString(id)
        parcel.writeString(phone)
        parcel.writeString(reference)
        parcel.writeString(recipient)
        parcel.writeString(zipcode)
        parcel.writeString(phoneAreaCode)
        parcel.writeString(customerId)
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares each property by value with Kotlin's null-aware !=, so two nulls count as equal.
     * This matches the field set used by hashCode, which keeps equal objects at equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        if (address != other.address) return false
        if (number != other.number) return false
        if (complement != other.complement) return false
        if (village != other.village) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (uf != other.uf) return false
        if (id != other.id) return false
        if (phone != other.phone) return false
        if (reference != other.reference) return false
        if (recipient != other.recipient) return false
        if (zipcode != other.zipcode) return false
        if (phoneAreaCode != other.phoneAreaCode) return false
        if (customerId != other.customerId) return false
        return isDefault == other.isDefault
    }

    /**
     * Folds each field into the result with the usual multiply-by-31 step, counting a null as 0.
     * For example, with every string null and isDefault true, each step keeps 0 and the last one
     * gives 31*0+1 = 1.
     */
    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (complement?.hashCode() ?: 0)
        result = 31 * result + (village?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (uf?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (recipient?.hashCode() ?: 0)
        result = 31 * result + (zipcode?.hashCode() ?: 0)
        result = 31 * result + (phoneAreaCode?.hashCode() ?: 0)
        result = 31 * result + (customerId?.hashCode() ?: 0)
        result = 31 * result + (if (isDefault) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Address(address=$address, number=$number, complement=$complement, village=$village, city=$city, " +
            "state=$state, uf=$uf, id=$id, phone=$phone, reference=$reference, recipient=$recipient, " +
            "zipcode=$zipcode, phoneAreaCode=$phoneAreaCode, customerId=$customerId, isDefault=$isDefault)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }

    class AddressCreator : Parcelable.Creator<Address> {
        /**
         * Reads values back in the exact order writeToParcel wrote them and passes them to the
         * constructor by position. Kotlin evaluates arguments left to right, so the first read
         * fills address and the final int, where non-zero means true, fills isDefault.
         */
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which is what
         * Parcelable.Creator expects for typed arrays.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a customer record that Gson maps from snake_case JSON keys and that can move between
 * Android components by Java serialization or by Parcel. writeToParcel writes the properties in
 * constructor order, and CustomerCreator reads them back positionally in that same order, so the
 * two must be changed together. Each nullable Boolean and the nested PersonalData is preceded by a
 * presence int so that null survives the round trip. Companion factories build an instance that
 * carries only an id.
 */
package com.brasanor.mlapp.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.analytics.trackable.TrackableCustomer
import com.brasanor.user.data.PersonalData
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, which is what lets the factories below call Customer(id = id) and
 * leave all other fields at null or false.
 */
data class Customer(

        @SerializedName("id")
        override var id: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("email")
        override var email: String? = null,

        @SerializedName("zipcode")
        var zipcode: String? = null,

        @SerializedName("address")
        var address: String? = null,

        @SerializedName("number")
        var number: String? = null,

        @SerializedName("village")
        var village: String? = null,

        @SerializedName("city")
        var city: String? = null,

        @SerializedName("state")
        var state: String? = null,

        @SerializedName("uf")
        var uf: String? = null,

        @SerializedName("complement")
        var complement: String? = null,

        @SerializedName("cpf_cnpj")
        var cpfCnpj: String? = null,

        @SerializedName("newsletter_enabled")
        var isNewsLetterEnabled: Boolean? = false,

        @SerializedName("phone_message_enabled")
        var isPhoneMessageEnabled: Boolean? = false,
        @SerializedName("home_phone_area_code")
        var homePhoneAreaCode: String? = null,
        @SerializedName("home_phone")
        var homePhone: String? = null,
        @SerializedName("cell_phone_area_code")
        var cellPhoneAreaCode: String? = null,
        @SerializedName("cell_phone")
        var cellPhone: String? = null,
        @SerializedName("personal_data")
        var personalData: PersonalData? = null,

        @SerializedName("reference")
        var reference: String? = null
) : TrackableCustomer, Serializable, Parcelable {

    // Derived from personalData and not stored, so it is null whenever personalData is null and is
    // not written to the parcel.
    val rg: String?
        get() = personalData?.rg

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeString(email)
        writeString(zipcode)
        writeString(address)
        writeString(number)
        writeString(village)
        writeString(city)
        writeString(state)
        writeString(uf)
        writeString(complement)
        writeString(cpfCnpj)
        // A nullable Boolean takes two ints: a presence flag, then the value. For example, false
        // writes 1,0, true writes 1,1 and null writes a single 0.
        if (isNewsLetterEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if ((isNewsLetterEnabled!!)) 1 else 0)
        }
        if (isPhoneMessageEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if ((isPhoneMessageEnabled!!)) 1 else 0)
        }
        writeString(homePhoneAreaCode)
        writeString(homePhone)
        writeString(cellPhoneAreaCode)
        writeString(cellPhone)
        // The presence flag comes first, then PersonalData writes its own fields into the same
        // parcel; CustomerCreator must consume exactly these.
        if (personalData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            personalData!!.writeToParcel(parcel, flags)
        }

        // Written last, so it must also be the last value read in createFromParcel.
        writeString(reference)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = CustomerCreator()

        @JvmStatic
        fun withID(id: String?): Customer {
            return createWithId(id)
        }

        fun createWithId(id: String?): Customer {
            return Customer(id = id)
        }
    }

    class CustomerCreator : Parcelable.Creator<Customer> {
        /**
         * Arguments are positional: twelve strings, two flagged Booleans, four phone strings,
         * flagged PersonalData, then reference, matching the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel) = Customer(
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
                if (parcel.readInt() == 0) {
                    // A 0 flag yields null, and the second int is then never read; otherwise any
                    // nonzero value means true.
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Read only when the flag is nonzero, which keeps the following reference
                    // string aligned.
                    PersonalData.CREATOR.createFromParcel(parcel)
                } else null,
                parcel.readString()
        )


        override fun newArray(size: Int) = arrayOfNulls<Customer?>(size)
    }
}

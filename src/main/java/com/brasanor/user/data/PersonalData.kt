/*
 * Holds a person's gender, rg and birth date as Gson-mapped strings and carries them as a
 * Serializable or a Parcelable. As a data class, it gets equals, hashCode and toString built from
 * the three constructor properties.
 */
package com.brasanor.user.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PersonalData(
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("rg")
    val rg: String? = null,
    @SerializedName("birth_date")
    val birthDate: String? = null
) : Serializable,
    Parcelable {

    /**
     * The three strings go out in constructor order, which PersonalDataCreator relies on when it
     * reads them back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeString(rg)
        parcel.writeString(birthDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalData> = PersonalDataCreator()
    }

    class PersonalDataCreator : Parcelable.Creator<PersonalData> {
        /**
         * Each readString returns the next string in write order, with null coming back as null,
         * and fills gender, rg and birthDate in turn.
         */
        override fun createFromParcel(parcel: Parcel): PersonalData {
            return PersonalData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PersonalData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Enumerates four action outcomes, each paired with a lowercase string form. Parcelling uses the
 * constant name, while fromValue matches the string form, so these two mappings are independent of
 * each other.
 */
package com.brasanor.component.model

import android.os.Parcel
import android.os.Parcelable

enum class OtherValue(private val value: String) : Parcelable {
    DISMISS("dismiss"),
    RETRY("retry"),
    POSITIVE("answer_positive"),
    NEGATIVE("answer_negative");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class OtherValueCreator : Parcelable.Creator<OtherValue> {
        override fun createFromParcel(parcel: Parcel): OtherValue {
            // valueOf throws IllegalArgumentException for a string that is not one of the four
            // names, so "answer_positive" fails here while "POSITIVE" succeeds.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OtherValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        // Finds the constant whose serialized value matches, or null if none does
        fun fromValue(value: String?): OtherValue? {
            // A null input yields null, since no constant's value is null, while "retry" returns
            // RETRY.
            return values().find { it.value == value }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OtherValue> = OtherValueCreator()
    }
}

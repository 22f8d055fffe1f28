/*
 * Parcels a pair of nullable strings, id then description. writeToParcel and the parcel
 * constructor must keep that order, since the parcel stores values by position, not by name.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class DeliveryInformation(
    val id: String?,
    val description: String?
) : Parcelable {
    /**
     * A null string written by writeString comes back as null from readString, so either field may
     * be null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryInformation> {
            override fun createFromParcel(parcel: Parcel): DeliveryInformation {
                return DeliveryInformation(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

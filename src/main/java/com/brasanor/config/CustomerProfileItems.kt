/*
 * Holds the customer profile setting from the configuration, one nullable telesales flag, which is
 * parceled as a presence flag followed by its value.
 */
package com.brasanor.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerProfileItems(

	@field:SerializedName("telesales")
	val telesales: Boolean? = null
) : Parcelable {
	/**
	 * A null telesales writes only 0, true writes 1 then 1, and false writes 1 then 0. The
	 * constructor below reads the first int to decide whether a second one follows.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (telesales == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (telesales) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt() != 0
	)

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CustomerProfileItems> {
			override fun createFromParcel(parcel: Parcel): CustomerProfileItems {
				return CustomerProfileItems(parcel)
			}

			override fun newArray(size: Int): Array<CustomerProfileItems?> {
				return arrayOfNulls(size)
			}
		}
	}
}

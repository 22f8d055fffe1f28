/*
 * Holds one credit card entry from the configuration, a single description string that Gson parses
 * and that is parceled as one nullable string.
 */
package com.brasanor.config

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CreditCardsItem(

	@field:SerializedName("description")
	val description: String? = null
) : Serializable, Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeString encodes null itself, so a missing description needs no presence flag and
		// reads back as null.
		parcel.writeString(description)
	}

	override fun describeContents(): Int {
		return 0
	}

	private constructor(parcel: Parcel) : this(
		parcel.readString()
	)

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CreditCardsItem> {
			override fun createFromParcel(parcel: Parcel): CreditCardsItem {
				return CreditCardsItem(parcel)
			}

			override fun newArray(size: Int): Array<CreditCardsItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}

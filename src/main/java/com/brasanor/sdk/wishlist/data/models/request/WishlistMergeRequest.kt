/*
 * Carries a customer id for a wishlist merge request, serialized by Gson as customer_id and
 * parcelled as a single nullable string.
 */
package com.brasanor.sdk.wishlist.data.models.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WishlistMergeRequest(
	@SerializedName("customer_id")
	private val customerId: String? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeString accepts null, and readString returns it as null, so no presence flag is
		// needed.
		parcel.writeString(customerId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<WishlistMergeRequest> {
		override fun createFromParcel(parcel: Parcel): WishlistMergeRequest {
			return WishlistMergeRequest(parcel.readString())
		}

		override fun newArray(size: Int): Array<WishlistMergeRequest?> {
			return arrayOfNulls(size)
		}
	}

}

/*
 * Immutable wish-list product reference that can be passed through Android Parcels; writeToParcel
 * and the nested creator must write and read fields in the same order: createdAt, id, optional
 * price, title.
 */
package com.brasanor.sdk.wishlist.domain.models.response

import android.os.Parcel
import android.os.Parcelable

data class WishListReferenceProduct(
  val createdAt: String? = null,
  val id: String? = null,
  val price: Float? = null,
  val title: String? = null

) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(createdAt)
    parcel.writeString(id)
    // The nullable price is written as a presence flag, 0 for null or 1 followed by the value, and
    // the creator reads that flag first.
    if (price == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(price)
    }
    parcel.writeString(title)
  }

  override fun describeContents(): Int {
    return 0
  }

  class ReferenceProductCreator : Parcelable.Creator<WishListReferenceProduct> {
    override fun createFromParcel(parcel: Parcel): WishListReferenceProduct {
      return WishListReferenceProduct(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<WishListReferenceProduct?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WishListReferenceProduct> = ReferenceProductCreator()
  }
}

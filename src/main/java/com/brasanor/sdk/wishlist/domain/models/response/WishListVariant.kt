/*
 * Mutable wish-list product variant that can be passed through Android Parcels; writeToParcel and
 * the nested creator share one fixed order: productId, isMain, then the specification, color and
 * voltage descriptions.
 */
package com.brasanor.sdk.wishlist.domain.models.response

import android.os.Parcel
import android.os.Parcelable

data class WishListVariant(
  var productId: String? = null,
  var isMain: Boolean = false,
  var specificationDescription: String? = null,
  var colorDescription: String? = null,
  var voltageDescription: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(productId)
    // The Boolean is stored as an Int; the creator treats any nonzero value as true, so 1 reads
    // back as true.
    parcel.writeInt(if (isMain) 1 else 0)
    parcel.writeString(specificationDescription)
    parcel.writeString(colorDescription)
    parcel.writeString(voltageDescription)
  }

  override fun describeContents(): Int {
    return 0
  }

  class VariantCreator : Parcelable.Creator<WishListVariant> {
    override fun createFromParcel(parcel: Parcel): WishListVariant {
      return WishListVariant(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<WishListVariant?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WishListVariant> = VariantCreator()
  }
}

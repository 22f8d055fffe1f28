/*
 * Carries a wishlist add-item request: a customer id and a list of products, whose fields Gson
 * maps to snake_case JSON keys. The request can also travel through an Android Parcel.
 * writeToParcel writes the customer id, then the product list with a presence flag and an element
 * count. The nested Product appends its own fields inline. CREATOR reads the same values back in
 * the same order, so any change to one side must be matched on the other.
 */
package com.brasanor.sdk.wishlist.data.models.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddItemRequest(
  @SerializedName("customer_id")
  private val customerId: String? = null,
  @SerializedName("products")
  private val products: List<Product?>? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(customerId)
    // Each nullable value is preceded by a presence flag: 1 when set, 0 when null
    if (products != null) {
      parcel.writeInt(1)
      // The size is written before the elements so that createFromParcel knows how many entries to
      // read back.
      parcel.writeInt(products.size)
      for (product in products) {
        if (product != null) {
          parcel.writeInt(1)
          // Product writes its fields straight into this parcel with no length prefix, so the
          // reader must consume exactly what Product.writeToParcel writes.
          product.writeToParcel(parcel, 0)
        } else {
          parcel.writeInt(0)
        }
      }
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AddItemRequest> {
    override fun createFromParcel(parcel: Parcel): AddItemRequest {
      val customerId = parcel.readString()
      var products: ArrayList<Product?>? = null
      if (parcel.readInt() != 0) {
        var count = parcel.readInt()
        products = ArrayList(count)
        // For products [p, null] the parcel holds 1, 2, 1, p's fields, 0. This loop then runs
        // twice and rebuilds [p, null]. A count of 0 gives an empty list, not null.
        while (count != 0) {
          products.add(if (parcel.readInt() != 0) Product.CREATOR.createFromParcel(parcel) else null)
          count--
        }
      }
      return AddItemRequest(customerId, products)
    }

    override fun newArray(size: Int): Array<AddItemRequest?> {
      return arrayOfNulls(size)
    }
  }

  data class Product(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("price")
    private val price: Double? = null
  ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(id)
      parcel.writeString(name)
      // Parcel has no nullable double, so the flag records whether a price value follows and tells
      // the reader whether to call readDouble.
      if (price != null) {
        parcel.writeInt(1)
        parcel.writeDouble(price)
      } else {
        parcel.writeInt(0)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
      override fun createFromParcel(parcel: Parcel): Product {
        return Product(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null)
      }

      override fun newArray(size: Int): Array<Product?> {
        return arrayOfNulls(size)
      }
    }

  }
}

/*
 * Models a wishlist references response: an optional meta block holding a version string, and a
 * list of products under the JSON key "objects". The response is Parcelable. writeToParcel writes
 * meta and then the products, each behind a presence flag, with the list also prefixed by its
 * size. Nested Product and Meta write their own fields inline. The CREATOR objects read the fields
 * back in exactly the order they were written.
 */
package com.brasanor.sdk.wishlist.data.models.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WishListReferencesResponse(
	@SerializedName("meta")
	private val meta: Meta? = null,
	@SerializedName("objects")
	val products: List<Product?>? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable value is preceded by a presence flag: 1 when set, 0 when null
		if (meta != null) {
			parcel.writeInt(1)
			// Meta's version string follows its flag directly in the parcel, and Meta.CREATOR
			// reads it back from that position.
			meta.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (products != null) {
			parcel.writeInt(1)
			parcel.writeInt(products.size)
			for (product in products) {
				if (product != null) {
					parcel.writeInt(1)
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

	companion object CREATOR : Parcelable.Creator<WishListReferencesResponse> {
		override fun createFromParcel(parcel: Parcel): WishListReferencesResponse {
			// Meta is read first because writeToParcel writes it before the product list. Reading
			// the list first would misalign every later value.
			val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
			var products: ArrayList<Product?>? = null
			if (parcel.readInt() != 0) {
				var count = parcel.readInt()
				products = ArrayList(count)
				// For objects [null, q] the parcel holds 1, 2, 0, 1, q's fields. The loop then
				// yields [null, q]. A missing list stays null, while a zero count gives an empty
				// list.
				while (count != 0) {
					products.add(if (parcel.readInt() != 0) Product.CREATOR.createFromParcel(parcel) else null)
					count--
				}
			}
			return WishListReferencesResponse(meta, products)
		}

		override fun newArray(size: Int): Array<WishListReferencesResponse?> {
			return arrayOfNulls(size)
		}
	}

	data class Product(
		@SerializedName("created_at")
		val createdAt: String? = null,
		@SerializedName("id")
		val id: String? = null,
		@SerializedName("price")
		val price: Float? = null,
		@SerializedName("title")
		val title: String? = null
	): Parcelable {

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(createdAt)
			parcel.writeString(id)
			// The flag lets a null price round-trip, since writeFloat cannot hold null.
			if (price != null) {
				parcel.writeInt(1)
				parcel.writeFloat(price)
			} else {
				parcel.writeInt(0)
			}
			// The title is written after the price block, so the reader must read the flag and
			// optional float before the title.
			parcel.writeString(title)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Product> {
			override fun createFromParcel(parcel: Parcel): Product {
				// The arguments are read positionally in constructor order, which matches the
				// write order: createdAt, id, price, then title.
				return Product(
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() != 0) parcel.readFloat() else null,
					parcel.readString())
			}

			override fun newArray(size: Int): Array<Product?> {
				return arrayOfNulls(size)
			}
		}

	}

	data class Meta(
		@SerializedName("version")
		private val version: String? = null
	): Parcelable {

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(version)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Meta> {
			override fun createFromParcel(parcel: Parcel): Meta {
				return Meta(parcel.readString())
			}

			override fun newArray(size: Int): Array<Meta?> {
				return arrayOfNulls(size)
			}
		}

	}
}

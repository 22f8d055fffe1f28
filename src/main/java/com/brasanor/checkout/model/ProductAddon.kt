/*
 * Groups add-on offers under an optional category and parcels them with their items nested inline.
 * writeToParcel writes the category, then a presence flag for the list, then its size, then each
 * item's fields through ProductAddonItem.writeToParcel. createFromParcel reverses this by calling
 * ProductAddonItem.CREATOR directly, so the item format and its order must stay aligned in both
 * classes.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import mz.offer.OfferItem
import com.google.gson.annotations.SerializedName

class ProductAddon(
    @field:SerializedName("category")
    override val category: String? = null,
    @field:SerializedName("items")
    override val items: List<ProductAddonItem>? = null
) : OfferItem, Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        // For example, a list of two items is written as flag 1, size 2, then fourteen item
        // values. An empty list is written as flag 1 and size 0 and comes back empty rather than
        // null.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            items!!.forEach { item: ProductAddonItem -> item.writeToParcel(dest, flags) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAddon) return false

        if (category != other.category) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductAddon(category=$category, items=$items)"
    }

    companion object {
        @JvmField
        val CREATOR = ProductAddonCreator()
    }

    class ProductAddonCreator : Parcelable.Creator<ProductAddon> {
        override fun createFromParcel(parcel: Parcel): ProductAddon {
            return ProductAddon(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.run {
                    // MutableList runs its initializer once per index, and each call reads the
                    // next item's seven values in sequence.
                    MutableList(readInt()) {
                        ProductAddonItem.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProductAddon?> {
            return arrayOfNulls(size)
        }
    }
}

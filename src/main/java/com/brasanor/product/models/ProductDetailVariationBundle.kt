/*
 * Holds one bundle item and converts it to and from a Parcel. Three nullable strings come first,
 * written directly. Quantity and dimensions each follow behind a 0/1 presence flag, and categories
 * are written as a flag, a count and then each element. ProductDetailVariation writes each bundle
 * behind its own null flag and calls this writeToParcel, so this layout is nested inside the
 * parent parcel. The creator must read the same sequence.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

/**
 *  Class that represents a bundle variation of product
 *
 *  @property categories product categories
 *  @property dimensions {[ProductDimensions]} object.
 *  @property id bundle item id
 *  @property price string display price
 *  @property quantity bundle item quantity
 *  @property sku bundle item sku
 */
data class ProductDetailVariationBundle(
    val sku: String? = null,
    val id: String? = null,
    val price: String? = null,
    val quantity: Int? = null,
    val dimensions: ProductDimensions? = null,
    val categories: List<ProductCategories>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(sku)
            writeString(id)
            writeString(price)
            // An Int? cannot go through writeInt alone, so a 0/1 flag records whether the quantity
            // follows.
            if (quantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(quantity)
            }
            if (dimensions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Here out is the same parcel as this inside apply, so the dimensions fields are
                // appended inline.
                dimensions.writeToParcel(out, flags)
            }
            if (categories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count precedes the elements. For example, three categories write 1, 3 and
                // then each category's fields, while an empty list writes 1, 0.
                writeInt(categories.size)
                categories.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailVariationBundle> =
            ProductDetailVariationBundleCreator()
    }

    class ProductDetailVariationBundleCreator :
        Parcelable.Creator<ProductDetailVariationBundle> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val sku = readString()
            val id = readString()
            val price = readString()
            // Each flag is read before its value, mirroring writeToParcel; skipping one would
            // shift every later read.
            val quantity = if (readInt() == 0) {
                null
            } else {
                readInt()
            }
            val dimensions = if (readInt() == 0) {
                null
            } else {
                ProductDimensions.CREATOR.createFromParcel(parcel)
            }
            val categories = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                mutableListOf<ProductCategories>().apply {
                    repeat(size) {
                        add(ProductCategories.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Arguments follow the constructor's declared order sku, id, price, quantity,
            // dimensions, categories.
            ProductDetailVariationBundle(sku, id, price, quantity, dimensions, categories)
        }

        override fun newArray(size: Int): Array<ProductDetailVariationBundle?> =
            arrayOfNulls(size)
    }
}

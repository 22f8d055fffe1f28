/*
 * Aggregates a product's bundle and delivery flags, reference SKU, variations, categories and
 * optional attributes, disclaimer, selected SKU, type and cashback for Android parcelling.
 * Booleans are written as 1/0 ints, required lists as a count plus elements, and optional objects
 * behind a 0/1 presence flag. createFromParcel reads the same sequence back and delegates nested
 * items to each type's own creator, so field order in both methods must match exactly.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class ProductOverview(
        val isBundle: Boolean,
        val isDeliveryAvailable: Boolean,
        val referenceSku: String,
        val variations: List<ProductDetailVariation>,
        val categories: List<Category>,
        val attributes: List<ProductDetailAttribute>?,
        val disclaimer: ProductDisclaimer?,
        val selectedSku: String?,
        val type: String?,
        val cashback: CashbackDetail?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader treats any non-zero int as true.
        dest.writeInt(if (isBundle) 1 else 0)
        dest.writeInt(if (isDeliveryAvailable) 1 else 0)
        dest.writeString(referenceSku)
        // Required lists get no presence flag, only their size, so an empty list writes just 0.
        dest.writeInt(variations.size)
        for (variation in variations) {
            variation.writeToParcel(dest, flags)
        }
        dest.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(dest, flags)
        }
        // The let block ends in a Unit-valued statement, which is non-null, so the elvis branch
        // writes 0 only when attributes is null; a non-null list writes 1, its size, then each
        // attribute.
        attributes?.let {
            dest.writeInt(1)
            dest.writeInt(attributes.size)
            for (attribute in attributes) {
                attribute.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)

        disclaimer?.let {
            dest.writeInt(1)
            disclaimer.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(selectedSku)
        dest.writeString(type)
        cashback?.let {
            dest.writeInt(1)
            cashback.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ProductOverview> {
        override fun createFromParcel(parcel: Parcel): ProductOverview {
            val isBundle = parcel.readInt() != 0
            val isDeliveryAvailable = parcel.readInt() != 0
            // The !! throws NullPointerException if the string read back is null, since
            // referenceSku is non-nullable.
            val referenceSku = parcel.readString()!!
            val variationSize = parcel.readInt()
            // Capacity comes from the written count, and exactly that many variations are read;
            // for example, a size of 2 consumes two variation records before the category count is
            // read.
            val variations = ArrayList<ProductDetailVariation>(variationSize)
            for (i in 0 until variationSize) {
                variations.add(ProductDetailVariation.CREATOR.createFromParcel(parcel))
            }
            val categorySize = parcel.readInt()
            val categories = ArrayList<Category>(categorySize)
            for (i in 0 until categorySize) {
                categories.add(Category.CREATOR.createFromParcel(parcel))
            }
            // When the presence flag is non-zero, a size and that many attributes follow,
            // mirroring the write side.
            val attributes = if (parcel.readInt() != 0) {
                val attributeSize = parcel.readInt()
                val list = ArrayList<ProductDetailAttribute>(attributeSize)
                for (i in 0 until attributeSize) {
                    list.add(ProductDetailAttribute.createFromParcel(parcel))
                }
                list
            } else {
                null
            }

            val disclaimer = if (parcel.readInt() != 0) {
                ProductDisclaimer.createFromParcel(parcel)
            } else {
                null
            }

            // These strings have no presence flag because readString already returns null for a
            // null written by writeString.
            val selectedSku = parcel.readString()
            val type = parcel.readString()
            val cashback = if (parcel.readInt() != 0) {
                CashbackDetail.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            return ProductOverview(isBundle, isDeliveryAvailable, referenceSku, variations, categories, attributes, disclaimer, selectedSku, type, cashback)
        }

        override fun newArray(size: Int): Array<out ProductOverview?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the product, seller, price and tracking fields for adding an item to a basket, and can
 * travel as Serializable or through an Android Parcel. writeToParcel and CREATOR share one
 * hand-written layout: each field is written and read back at the same position, so the two must
 * always change together. Nullable numbers and the nullable Boolean are preceded by an int
 * presence flag: 0 means null and 1 means a value follows.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Only sku, sellerId, price and recommendationItems can be reassigned after construction. The
 * other defaults are true for simpleResponse, 1 for position, false for isChangeQuantityOperation,
 * and null for everything else.
 */
data class BasketAddItemParameters constructor(
    var recommendationItems: List<RecommendationProductInfo>? = null,
    var sku: String? = null,
    var sellerId: String? = null,
    var price: Float? = null,
    val simpleResponse: Boolean = true,
    val recommendationUrl: String? = null,
    val showcasePosition: Int? = null,
    val showcaseName: String? = null,
    val listName: String? = null,
    val formatLayout: String? = null,
    val isRecommendation: Boolean? = null,
    val algorithm: String? = null,
    val recommendationName: String? = null,
    val query: String? = null,
    val position: Int = 1,
    val eventCategory: String? = null,
    val categoryName: String? = null,
    val categoryId: String? = null,
    val subcategoryName: String? = null,
    val subcategoryId: String? = null,
    val name: String? = null,
    val brand: String? = null,
    // The newer basket screen's names for the same tracking data, and the cross-sell items it adds.
    val isChangeQuantityOperation: Boolean = false,
    val eventListName: String? = null,
    val productCategory: String? = null,
    val productCategoryId: String? = null,
    val productSubcategoryName: String? = null,
    val productSubcategoryId: String? = null,
    val productTitle: String? = null,
    val crossItems: List<*>? = null
) : Serializable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the var property into a local lets Kotlin smart-cast it to non-null, which it
        // cannot do on a mutable property.
        val recommendationItems = recommendationItems
        if (recommendationItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A non-null list is written as flag 1, then the item count, then each item's own
            // parcel form. For two items that is 1, 2, item, item.
            dest.writeInt(recommendationItems.size)
            recommendationItems.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(sku)
        dest.writeString(sellerId)
        val price = price
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(price)
        }
        dest.writeInt(if (simpleResponse) 1 else 0)
        dest.writeString(recommendationUrl)
        // showcasePosition is a val, so it smart-casts without a local copy. A null writes just 0,
        // while 7 writes 1 then 7.
        if (showcasePosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showcasePosition)
        }
        dest.writeString(showcaseName)
        dest.writeString(listName)
        dest.writeString(formatLayout)
        // Three states fit in up to two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (isRecommendation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRecommendation == true) 1 else 0)
        }
        dest.writeString(algorithm)
        dest.writeString(recommendationName)
        dest.writeString(query)
        // position is non-null, so it is written bare with no presence flag.
        dest.writeInt(position)
        dest.writeString(eventCategory)
        dest.writeString(categoryName)
        dest.writeString(categoryId)
        dest.writeString(subcategoryName)
        dest.writeString(subcategoryId)
        dest.writeString(name)
        dest.writeString(brand)
        dest.writeInt(if (isChangeQuantityOperation) 1 else 0)
        dest.writeString(eventListName)
        dest.writeString(productCategory)
        dest.writeString(productCategoryId)
        dest.writeString(productSubcategoryName)
        dest.writeString(productSubcategoryId)
        dest.writeString(productTitle)
        // writeList encodes each element in Parcel's generic value format, so every element must
        // be a type Parcel can write. It is read back with readArrayList.
        dest.writeList(crossItems)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketAddItemParameters> = object : Parcelable.Creator<BasketAddItemParameters> {
            override fun createFromParcel(source: Parcel): BasketAddItemParameters {
                // A zero flag means the list was null. Otherwise the count sizes the ArrayList,
                // and RecommendationProductInfo's CREATOR rebuilds each item.
                val recommendationItems = if (source.readInt() != 0) {
                    val numberItens = source.readInt()
                    val list = ArrayList<RecommendationProductInfo>(numberItens)
                    (0 until numberItens).forEach { _ ->
                        list.add(RecommendationProductInfo.CREATOR.createFromParcel(source))
                    }
                    list as List<RecommendationProductInfo>
                } else {
                    null
                }
                // The arguments are positional in constructor order and Kotlin evaluates them left
                // to right, so each read consumes what writeToParcel wrote at that spot. For
                // price, readInt comes first, and readFloat runs only when that flag is nonzero.
                return BasketAddItemParameters(
                    recommendationItems,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readInt() != 0,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readArrayList(BasketAddItemParameters::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<BasketAddItemParameters?> = arrayOfNulls(size)
        }
    }
}

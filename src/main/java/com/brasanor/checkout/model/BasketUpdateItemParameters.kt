/*
 * Carries the details of one basket line whose quantity moves from oldQuantity to newQuantity,
 * with its seller, price, cashback, badge and recommendation-list fields, and moves them between
 * Android components as a Parcel or through Java serialization. A Parcel stores values by position
 * with no names, so writeToParcel and BasketUpdateItemParametersCreator.createFromParcel must
 * handle the fields in the same order and with the same encodings. equals and hashCode both cover
 * all 24 properties, so two instances match only when every field matches.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * simpleResponse defaults to true, position to 1, and the recommendation fields to null or false.
 * Because trackingCategory follows simpleResponse and has no default, a caller must use named
 * arguments to leave simpleResponse out.
 */
class BasketUpdateItemParameters(
    val sku: String,
    val description: String,

    val sellerName: String,

    val price: Double,
    val brand: String,

    val categoryId: String,
    val sellerId: String,
    val isLoyalty: Boolean,

    val cashbackAmount: List<String>,

    val cashbackPercent: List<String>,
    val badges: List<String>,
    val oldQuantity: Int,
    val newQuantity: Int,
    val simpleResponse: Boolean = true,
    val trackingCategory: String,

    val recommendationUrl: String? = null,
    val isRecommendation: Boolean = false,
    val showcasePosition: Int? = null,
    val showcaseName: String? = null,
    val listName: String? = null,
    val formatLayout: String? = null,
    val algorithm: String? = null,
    val recommendationName: String? = null,
    val position: Int = 1
) : Serializable, Parcelable {

    /**
     * Returning 0 tells Android that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketUpdateItemParameters) return false

        if (sku != other.sku) return false
        if (description != other.description) return false
        if (sellerName != other.sellerName) return false
        // compareTo puts doubles in a total order: NaN equals NaN and 0.0 differs from -0.0. This
        // agrees with Double.hashCode on the JVM, which keeps equals and hashCode consistent.
        if (price.compareTo(other.price) != 0) return false
        if (brand != other.brand) return false
        if (categoryId != other.categoryId) return false
        if (sellerId != other.sellerId) return false
        if (isLoyalty != other.isLoyalty) return false
        if (cashbackAmount != other.cashbackAmount) return false
        if (cashbackPercent != other.cashbackPercent) return false
        if (badges != other.badges) return false
        if (oldQuantity != other.oldQuantity) return false
        if (newQuantity != other.newQuantity) return false
        if (simpleResponse != other.simpleResponse) return false
        if (trackingCategory != other.trackingCategory) return false
        if (recommendationUrl != other.recommendationUrl) return false
        if (isRecommendation != other.isRecommendation) return false
        if (showcasePosition != other.showcasePosition) return false
        if (showcaseName != other.showcaseName) return false
        if (listName != other.listName) return false
        if (formatLayout != other.formatLayout) return false
        if (algorithm != other.algorithm) return false
        if (recommendationName != other.recommendationName) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the multiplier 31, in declaration order. Booleans count as 1 or
        // 0 and null values as 0, so equal objects always produce the same hash.
        var result = sku.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + sellerName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + sellerId.hashCode()
        result = 31 * result + (if (isLoyalty) 1 else 0)
        result = 31 * result + cashbackAmount.hashCode()
        result = 31 * result + cashbackPercent.hashCode()
        result = 31 * result + badges.hashCode()
        result = 31 * result + oldQuantity
        result = 31 * result + newQuantity
        result = 31 * result + (if (simpleResponse) 1 else 0)
        result = 31 * result + trackingCategory.hashCode()
        result = 31 * result + (recommendationUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isRecommendation) 1 else 0)
        result = 31 * result + (showcasePosition?.hashCode() ?: 0)
        result = 31 * result + (showcaseName?.hashCode() ?: 0)
        result = 31 * result + (listName?.hashCode() ?: 0)
        result = 31 * result + (formatLayout?.hashCode() ?: 0)
        result = 31 * result + (algorithm?.hashCode() ?: 0)
        result = 31 * result + (recommendationName?.hashCode() ?: 0)
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "BasketUpdateItemParameters(sku=$sku, description=$description, sellerName=$sellerName, price=$price, brand=$brand, categoryId=$categoryId, sellerId=$sellerId, isLoyalty=$isLoyalty, cashbackAmount=$cashbackAmount, cashbackPercent=$cashbackPercent, badges=$badges, oldQuantity=$oldQuantity, newQuantity=$newQuantity, simpleResponse=$simpleResponse, trackingCategory=$trackingCategory, recommendationUrl=$recommendationUrl, isRecommendation=$isRecommendation, showcasePosition=$showcasePosition, showcaseName=$showcaseName, listName=$listName, formatLayout=$formatLayout, algorithm=$algorithm, recommendationName=$recommendationName, position=$position)"
    }

    /**
     * The write order here is the read order in createFromParcel. Inserting, removing or swapping
     * a line on one side only shifts every later value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sku)
        dest.writeString(description)

        dest.writeString(sellerName)

        dest.writeDouble(price)
        dest.writeString(brand)

        dest.writeString(categoryId)
        dest.writeString(sellerId)
        // Booleans travel as the ints 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isLoyalty) 1 else 0)

        // The lists are written as string lists and come back from createStringArrayList as new
        // ArrayLists.
        dest.writeStringList(cashbackAmount)
        dest.writeStringList(cashbackPercent)
        dest.writeStringList(badges)
        dest.writeInt(oldQuantity)
        dest.writeInt(newQuantity)
        dest.writeInt(if (simpleResponse) 1 else 0)
        dest.writeString(trackingCategory)

        // writeString accepts null and readString gives null back, so nullable strings need no
        // separate presence flag, unlike the Int? below.
        dest.writeString(recommendationUrl)
        dest.writeInt(if (isRecommendation) 1 else 0)
        // presence flag first, then the value itself
        if (showcasePosition == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // This branch runs only when showcasePosition is non-null, so the assertion cannot
            // throw here.
            dest.writeInt(showcasePosition!!)
        }
        dest.writeString(showcaseName)
        dest.writeString(listName)
        dest.writeString(formatLayout)
        dest.writeString(algorithm)
        dest.writeString(recommendationName)
        dest.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR = BasketUpdateItemParametersCreator()
    }

    class BasketUpdateItemParametersCreator : Parcelable.Creator<BasketUpdateItemParameters> {
        override fun createFromParcel(parcel: Parcel): BasketUpdateItemParameters {
            return BasketUpdateItemParameters(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Android uses this to allocate arrays when it unparcels a whole array of these objects;
         * every slot starts as null.
         */
        override fun newArray(size: Int): Array<BasketUpdateItemParameters?> {
            return arrayOfNulls(size)
        }
    }
}

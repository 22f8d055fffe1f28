/*
 * Holds one product for display, read from JSON through the Gson names and carried between Android
 * components either by Java serialization or by a hand-written Parcel format. Wishlist state is
 * not stored here: isWishlisted and setInWishlist read and write it in wishlistCache under this
 * product's sku, so instances that share a cache and a sku share the flag. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in one identical order, with a 0/1 int before
 * each nullable number or nested object.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.wishlist.storage.WishlistInteractionCache
import java.io.Serializable
import mz.ads.ProductAds
import com.google.gson.annotations.SerializedName

open class ProductViewModel(
        @SerializedName("sku")
        open val sku: String,
        @SerializedName("title")
        open val title: String,
        @SerializedName("brand")
        open val brand: String? = null,
        @SerializedName("price")
        open val price: Float?,
        @SerializedName("imageUrl")
        open val imageUrl: String?,
        @SerializedName("sellerId")
        open val sellerId: String?,
        @SerializedName("sellerName")
        open val sellerName: String?,
        @SerializedName("formattedInstallment")
        open val formattedInstallment: String?,
        @SerializedName("formattedPrice")
        open val formattedPrice: String?,
        @SerializedName("wishlistCache")
        open val wishlistCache: WishlistInteractionCache,
        @SerializedName("averageRating")
        open val averageRating: Float? = null,
        @SerializedName("recommendationUrl")
        open val recommendationUrl: String? = null,
        @SerializedName("badges")
        open val badges: List<Badge>? = null,
        @SerializedName("geo_loc_tags")
        open val geoLocTag: GeoLocTagModel? = null,
        @SerializedName("infoTrackableProduct")
        open val infoTrackableProduct: Product,
        @SerializedName("hasLoyaltyDiscount")
        open val hasLoyaltyDiscount: Boolean,
        @SerializedName("algorithm")
        open val algorithm: String?,
        @SerializedName("isInCashPrice")
        open val isInCashPrice: Boolean,
        @SerializedName("paymentMethodDescription")
        open val paymentMethodDescription: String?,
        @SerializedName("max_quantity")
        open val maxQuantity: Long?,
        @SerializedName("categoryId")
        open val categoryId: String?,
        @SerializedName("ads")
        open val ads: ProductAds? = null
) : Serializable, Parcelable {
    // Set after construction and neither compared in equals nor written to a Parcel, so a copy
    // made by createFromParcel starts with null here.
    var productActions: List<ProductAction>? = null

    // Equal when sku, title, brand, price, imageUrl and sellerId match; seller name, the formatted
    // texts, rating, badges and the cache are ignored, so two objects differing only there count
    // as the same item.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProductViewModel) return false

        if (sku != other.sku) return false
        if (title != other.title) return false
        if (brand != other.brand) return false
        if (price != other.price) return false
        if (imageUrl != other.imageUrl) return false
        if (sellerId != other.sellerId) return false

        return true
    }

    // Folds the same six fields as equals with result = 31 * result + h, a null giving 0; e.g. sku
    // "A" (65) and title "B" (66) with the other four null give (31 * 65 + 66) * 31^4 = 2081 *
    // 923521 = 1921847201, and larger values wrap on Int overflow.
    override fun hashCode(): Int {
        var result = sku.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (sellerId?.hashCode() ?: 0)
        return result
    }

    // Asks the cache on each call, so the answer changes once any instance sharing this cache and
    // sku calls setInWishlist.
    fun isWishlisted() = wishlistCache.isBookmarked(sku)

    // False for a null URL and for one holding only whitespace.
    fun hasRecommendationUrl(): Boolean = recommendationUrl?.isNotBlank() ?: false

    fun setInWishlist(value: Boolean) {
        wishlistCache.setBookmarked(sku, value)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Strings go through writeString, which can carry null; a nullable number becomes a 0 int
    // alone or a 1 int then its value, so a price of 9.5 is written as 1, 9.5f and a null price as
    // 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sku)
        dest.writeString(title)
        dest.writeString(brand)
        val price = this.price
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(price)
        }
        dest.writeString(imageUrl)
        dest.writeString(sellerId)
        dest.writeString(sellerName)
        dest.writeString(formattedInstallment)
        dest.writeString(formattedPrice)
        // writeParcelable also records the class name, which readParcelable uses with the given
        // ClassLoader to find the creator.
        dest.writeParcelable(wishlistCache, flags)
        val averageRating = this.averageRating
        if (averageRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(averageRating)
        }
        dest.writeString(recommendationUrl)
        val badges = this.badges
        if (badges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count precedes the items so the reader knows how many follow; each Badge is
            // written without a class name, so the reader must call Badge.CREATOR itself.
            dest.writeInt(badges.size)
            for (badge in badges)
                badge.writeToParcel(dest, flags)
        }
        val geoLocTag = this.geoLocTag
        if (geoLocTag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            geoLocTag.writeToParcel(dest, flags)
        }
        dest.writeParcelable(infoTrackableProduct, flags)
        dest.writeInt(if (hasLoyaltyDiscount) 1 else 0)
        dest.writeString(algorithm)
        dest.writeInt(if (isInCashPrice) 1 else 0)
        dest.writeString(paymentMethodDescription)
        val maxQuantity = this.maxQuantity
        if (maxQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(maxQuantity)
        }
        dest.writeString(categoryId)
        dest.writeSerializable(ads)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductViewModel> {
            // Reads in exactly the write order; reading one value out of turn shifts every later
            // one.
            override fun createFromParcel(source: Parcel): ProductViewModel {
                // A null sku, title, wishlistCache or infoTrackableProduct in the parcel ends in a
                // NullPointerException at the !! in the constructor call.
                val sku = source.readString()
                val title = source.readString()
                val brand = source.readString()
                val price = if (source.readInt() == 0) null else source.readFloat()
                val imageUrl = source.readString()
                val sellerId = source.readString()
                val sellerName = source.readString()
                val formattedInstallment = source.readString()
                val formattedPrice = source.readString()
                val wishlistCache = source.readParcelable<WishlistInteractionCache>(ProductViewModel::class.java.classLoader)
                val averageRating = if (source.readInt() == 0) null else source.readFloat()
                val recommendationUrl = source.readString()
                // A size of 0 gives an empty list; null comes back only from the leading 0 flag.
                val badges = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val l = ArrayList<Badge>(size)
                    for (i in 0 until size)
                        l.add(Badge.CREATOR.createFromParcel(source))
                    l
                }
                val geoLocTag = if (source.readInt() == 0) null else GeoLocTagModel.CREATOR.createFromParcel(source)
                val infoTrackableProduct = source.readParcelable<Product>(ProductViewModel::class.java.classLoader)
                val hasLoyaltyDiscount = source.readInt() != 0
                val algorithm = source.readString()
                val isInCashPrice = source.readInt() != 0
                val paymentMethodDescription = source.readString()
                val maxQuantity = if (source.readInt() == 0) null else source.readLong()
                val categoryId = source.readString()
                val ads = source.readSerializable() as ProductAds?
                return ProductViewModel(sku!!, title!!, brand, price, imageUrl, sellerId, sellerName,
                        formattedInstallment, formattedPrice, wishlistCache!!, averageRating, recommendationUrl,
                        badges, geoLocTag, infoTrackableProduct!!, hasLoyaltyDiscount, algorithm, isInCashPrice,
                        paymentMethodDescription, maxQuantity, categoryId, ads)
            }

            override fun newArray(size: Int): Array<ProductViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

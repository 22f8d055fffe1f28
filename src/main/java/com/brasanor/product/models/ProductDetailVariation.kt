/*
 * Holds one product variation and converts it to and from an Android Parcel, field by field in a
 * fixed order. writeToParcel writes strings directly. Each other nullable field is preceded by an
 * int flag, 0 for null and 1 for present, and lists also carry a count before their elements.
 * ProductDetailVariationCreator reads exactly the same sequence back, using the nested types'
 * CREATORs for embedded objects, so both methods must change together. hasLoyaltyDiscount scans
 * the sellers' discounts.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.product.DiscountType

/**
 * Class that represents a product variation.
 *
 * @property id Product id.
 * @property title Product name.
 * @property url Product url.
 * @property brand Product brand.
 * @property whishlisted Check if the product is added on wishlist.
 * @property reviewCount Quantity of reviews added by users.
 * @property reviewScore Score of review.
 * @property cashback Available benefit for this product.
 * @property media {[ProductDetailVariationMedia]} object.
 * @property sellers Sellers list.
 * @property attributes Product attributes.
 * @property badges Product badges.
 * @property reference The product reference
 * @property bundles The product boundles
 * @property recommendationUrl The recomendation url
 * @property maxQuantity consumer purchase limit
 * @property dimensions Product dimensions.
 * @property gift Product gift.
 */
data class ProductDetailVariation(
    val id: String,
    val title: String,
    val url: String? = null,
    val brand: String,
    val whishlisted: Boolean,
    val reviewCount: Int,
    val reviewScore: Float?,
    val cashback: CashbackConfig? = null,
    val media: ProductDetailVariationMedia? = null,
    val sellers: List<ProductAttributesForSeller>? = null,
    val attributes: List<ProductDetailVariationAttribute>? = null,
    val badges: List<Badge>? = null,
    val reference: String? = null,
    val bundles: List<ProductDetailVariationBundle?>? = null,
    val recommendationUrl: String? = null,
    val maxQuantity: Long? = null,
    val dimensions: ProductDimensions? = null,
    val gift: ProductDetailVariationGift? = null
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailVariation> =
            ProductDetailVariationCreator()
    }

    /**
     * Returns 0 because no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence of writes here is the wire format: the creator reads values purely by position,
     * so inserting, removing or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(title)
            writeString(url)
            writeString(brand)
            // The Boolean is stored as an int; the reader treats any non-zero value as true.
            writeInt(if (whishlisted) 1 else 0)
            writeInt(reviewCount)
            // Presence flag: 0 means null and nothing else is written; 1 means the value follows.
            // The reader checks this flag before reading the value.
            if (reviewScore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(reviewScore)
            }
            if (cashback == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object appends its own fields inline, so its layout must match what
                // CashbackConfig.CREATOR reads at this point.
                cashback?.writeToParcel(this, flags)
            }
            if (media == null) {
                writeInt(0)
            } else {
                writeInt(1)
                media?.writeToParcel(this, flags)
            }
            if (sellers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The element count is written after the presence flag. For example, two sellers
                // write 1, 2 and then both sellers' fields. An empty list writes 1, 0 and reads
                // back as an empty list, not null.
                writeInt(sellers.size)
                sellers.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (attributes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(attributes.size)
                attributes.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (badges == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(badges.size)
                badges.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // writeString accepts null itself, so the nullable string fields need no separate
            // flag.
            writeString(reference)
            if (bundles == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(bundles.size)
                // The bundle list may contain null entries, so each element gets its own flag. For
                // example, [b, null] writes 1, 2, 1, b's fields, 0.
                bundles.forEach {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            writeString(recommendationUrl)
            if (maxQuantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(maxQuantity)
            }
            if (dimensions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dimensions.writeToParcel(this, flags)
            }
            if (gift == null) {
                writeInt(0)
            } else {
                writeInt(1)
                gift.writeToParcel(this, flags)
            }
        }
    }


    class ProductDetailVariationCreator : Parcelable.Creator<ProductDetailVariation> {
        /**
         * Reads mirror writeToParcel one for one; each readInt flag decides whether the value that
         * follows is read.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val id = readString()
            val title = readString()
            val url = readString()
            val brand = readString()
            val whishlisted = readInt() != 0
            val reviewCount = readInt()
            val reviewScore = if (readInt() == 0) {
                null
            } else {
                readFloat()
            }
            val cashback = if (readInt() == 0) {
                null
            } else {
                CashbackConfig.CREATOR.createFromParcel(parcel)
            }
            val media = if (readInt() == 0) {
                null
            } else {
                ProductDetailVariationMedia.CREATOR.createFromParcel(parcel)
            }
            val sellers = if (readInt() == 0) {
                null
            } else {
                // The count is read right after the flag, and exactly that many elements are read
                // so the parcel position lands on the next field.
                val sellersSize = readInt()
                mutableListOf<ProductAttributesForSeller>().apply {
                    repeat(sellersSize) {
                        add(ProductAttributesForSeller.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val attributes = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                mutableListOf<ProductDetailVariationAttribute>().apply {
                    repeat(size) {
                        add(ProductDetailVariationAttribute.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val badges = if (readInt() == 0) {
                null
            } else {
                val badgesSize = readInt()
                mutableListOf<Badge>().apply {
                    repeat(badgesSize) {
                        add(Badge.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val reference = readString()
            val bundles = if (readInt() == 0) {
                null
            } else {
                val bundlesSize = readInt()
                mutableListOf<ProductDetailVariationBundle?>().apply {
                    repeat(bundlesSize) {
                        // This per-element flag matches the one written for each bundle, which
                        // restores null entries in their original positions.
                        val item = if (readInt() == 0) {
                            null
                        } else ProductDetailVariationBundle.CREATOR.createFromParcel(parcel)
                        add(item)
                    }
                }
            }
            val recommendationUrl = readString()
            val maxQuantity = if (readInt() == 0) {
                null
            } else {
                readLong()
            }
            val dimensions = if (readInt() == 0) {
                null
            } else ProductDimensions.CREATOR.createFromParcel(parcel)
            val gift = if (readInt() == 0) {
                null
            } else ProductDetailVariationGift.CREATOR.createFromParcel(parcel)
            // The arguments are positional and must follow the constructor's declared order, not
            // the order they were read.
            ProductDetailVariation(id, title, url, brand, whishlisted, reviewCount, reviewScore,
                cashback, media, sellers, attributes, badges, reference, bundles, recommendationUrl,
                maxQuantity, dimensions, gift)
        }

        /**
         * Supplies an array of the requested size filled with nulls, for the framework to fill
         * when it unparcels arrays.
         */
        override fun newArray(size: Int): Array<ProductDetailVariation?> = arrayOfNulls(size)
    }

    /*****************************************************************************************
     *  Check if the product variation has loyalty discount
     ******************************************************************************************/
    fun hasLoyaltyDiscount(): Boolean {
        // True only if some seller has a discount whose getDiscountType equals LOYALTY. The
        // comparison with true turns a null result into false, so null sellers, null discounts or
        // empty lists all give false.
        return sellers?.any { seller ->
            seller.discounts?.any { discount ->
                discount.getDiscountType() == DiscountType.LOYALTY
            } == true
        } == true
    }

}

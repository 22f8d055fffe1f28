/*
 * Holds one seller's offer for a product (prices, best installment, badges, discounts, seller and
 * delivery information, benefits, tags and seller SKU) and sends it across Android Parcel
 * boundaries. writeToParcel and the Parcel constructor form a pair: the constructor must read
 * every field in exactly the order writeToParcel writes it. Each nullable field other than a
 * string is preceded by a presence int, 0 for null and 1 for present. Lists also carry their size
 * before their elements. CREATOR is how the framework rebuilds an instance from a parcel.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.product.Badge
import com.brasanor.product.Benefit
import com.brasanor.product.Discount
import com.brasanor.product.Tag
import java.util.ArrayList

data class ProductAttributesForSeller(
    val sellerId: String,
    val sellerDescription: String,
    val priceFrom: Float?,
    val priceTo: Float?,
    val priceInCash: Float?,
    val priceDescription: String?,
    val bestInstallment: SellerDetailBestInstallment?,
    val badges: List<Badge>?,
    val discounts: List<Discount>?,
    val information: SellerInformation?,
    val deliveryInformation: DeliveryInformation?,
    val benefits: List<Benefit>?,
    val tags: List<Tag>?,
    val skuSeller: String?
) : Parcelable {

    /**
     * Each read moves the parcel's position forward, so swapping two reads here, or adding a field
     * without matching writeToParcel, shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { hasPriceFrom ->
            if (hasPriceFrom == 0) null else parcel.readFloat()
        },
        parcel.readInt().let { hasPriceTo ->
            if (hasPriceTo == 0) null else parcel.readFloat()
        },
        parcel.readInt().let { hasPriceInCash ->
            if (hasPriceInCash == 0) null else parcel.readFloat()
        },
        parcel.readString(),
        parcel.readInt().let { hasBestInstallment ->
            if (hasBestInstallment == 0) null else SellerDetailBestInstallment.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { hasBadges ->
            if (hasBadges == 0) {
                null
            } else {
                // The size is read only when the flag is nonzero. For example, two badges arrive
                // as 1, 2, badge, badge, and a null list arrives as a single 0.
                val arraySize = parcel.readInt()
                val arrayBadges = ArrayList<Badge>(arraySize)
                for (i in 0 until arraySize) {
                    // Each element is rebuilt by the element type's own creator, which has to
                    // consume exactly what that element's writeToParcel wrote for the next element
                    // to line up.
                    Badge.CREATOR.createFromParcel(parcel).let { arrayBadges.add(it) }
                }
                // The labelled return hands the filled list back from the let block as the badges
                // argument.
                return@let arrayBadges
            }
        },
        parcel.readInt().let { hasDiscount ->
            if (hasDiscount == 0) {
                null
            } else {
                val arraySize = parcel.readInt()
                val arrayDiscount = ArrayList<Discount>(arraySize)
                for (i in 0 until arraySize) {
                    Discount.CREATOR.createFromParcel(parcel).let { arrayDiscount.add(it) }
                }
                return@let arrayDiscount
            }
        },
        parcel.readInt().let { hasSellerInformation ->
            if (hasSellerInformation == 0) null else SellerInformation.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { hasDeliveryInformation ->
            if (hasDeliveryInformation == 0) null else DeliveryInformation.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { hasBenefits ->
            if (hasBenefits == 0) {
                null
            } else {
                val arraySize = parcel.readInt()
                val arrayBenefits = ArrayList<Benefit>(arraySize)
                for (i in 0 until arraySize) {
                    Benefit.CREATOR.createFromParcel(parcel).let { arrayBenefits.add(it) }
                }
                return@let arrayBenefits
            }
        },
        parcel.readInt().let { hasTags ->
            if (hasTags == 0) {
                null
            } else {
                val arraySize = parcel.readInt()
                val arrayTags = ArrayList<Tag>(arraySize)
                for (i in 0 until arraySize) {
                    Tag.CREATOR.createFromParcel(parcel).let { arrayTags.add(it) }
                }
                return@let arrayTags
            }
        },
        parcel.readString()
    )

    /**
     * Writes in the fixed order sellerId, sellerDescription, priceFrom, priceTo, priceInCash,
     * priceDescription, bestInstallment, badges, discounts, information, deliveryInformation,
     * benefits, tags, skuSeller, which the Parcel constructor mirrors.
     */
    @Suppress("ComplexMethod")
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(sellerId)
        parcel.writeString(sellerDescription)

        // A price of 12.5 is written as 1 then 12.5, and null as only 0, so the reader knows
        // whether a float follows.
        if (priceFrom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(priceFrom)
        }

        if (priceTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(priceTo)
        }

        if (priceInCash == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(priceInCash)
        }

        // Nullable strings need no presence flag because writeString and readString carry null
        // themselves.
        parcel.writeString(priceDescription)

        if (bestInstallment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects write themselves inline into the same parcel, passing flags through.
            bestInstallment.writeToParcel(parcel, flags)
        }

        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader can size its list and stop after
            // that many.
            parcel.writeInt(badges.size)
            badges.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (discounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discounts.size)
            discounts.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (information == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            information.writeToParcel(parcel, flags)
        }

        if (deliveryInformation == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            deliveryInformation.writeToParcel(parcel, flags)
        }

        if (benefits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(benefits.size)
            benefits.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // skuSeller is written last and must stay the constructor's final read.
        parcel.writeString(skuSeller)
    }

    fun getSellerIdentifier() = sellerId

    fun getSellerDescriptionText() = sellerDescription

    /**
     * 0 signals that no special objects such as file descriptors are in the parcel.
     */
    override fun describeContents(): Int  = 0

    /**
     * The companion is named CREATOR so the Parcelable machinery can find it under that name.
     */
    companion object CREATOR : Parcelable.Creator<ProductAttributesForSeller> {
        override fun createFromParcel(parcel: Parcel) = ProductAttributesForSeller(parcel)
        override fun newArray(i: Int): Array<ProductAttributesForSeller?>  = arrayOfNulls(i)
    }
}

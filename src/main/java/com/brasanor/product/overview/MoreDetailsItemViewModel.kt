/*
 * Models the items of a product details section as a closed set of Parcelable variants, each
 * carrying a variation id plus its own data. Each variant writes its fields to a Parcel in a fixed
 * order, and its CREATOR companion reads them back in that same order to rebuild an equal
 * instance. The title property maps each variant to its display text, using either a fixed label
 * or a label built from the variant's data.
 */
package com.brasanor.product.overview

import android.os.Parcel
import android.os.Parcelable

import mz.recommendation.Recommendation
import mz.product.ProductSummary

sealed class MoreDetailsItemViewModel(
    private val variationId: String,
) : Parcelable {

    data class ProductSheet(
        val variationId: String,
        val productParentId: String,
    ) : MoreDetailsItemViewModel(variationId = variationId) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order here must match the read order in createFromParcel. Both fields are
            // non-null, so the !! on read holds for parcels produced by this method.
            parcel.writeString(variationId)
            parcel.writeString(productParentId)
        }

        companion object CREATOR : Parcelable.Creator<ProductSheet> {
            override fun createFromParcel(parcel: Parcel): ProductSheet {
                return ProductSheet(
                    variationId = parcel.readString()!!,
                    productParentId = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ProductSheet?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Review(
        val variationId: String,
        val reviewCount: Int,
    ) : MoreDetailsItemViewModel(variationId = variationId) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(variationId)
            // The count is written as a raw int after the id, so createFromParcel must call
            // readString before readInt.
            parcel.writeInt(reviewCount)
        }

        companion object CREATOR : Parcelable.Creator<Review> {
            override fun createFromParcel(parcel: Parcel): Review {
                return Review(variationId = parcel.readString()!!, reviewCount = parcel.readInt())
            }

            override fun newArray(size: Int): Array<Review?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class BuyTogether(
        val variationId: String,
        val productSummary: ProductSummary?,
        val recommendation: Recommendation,
    ) : MoreDetailsItemViewModel(variationId = variationId) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(variationId)
            // Both objects use Java serialization. A null productSummary round-trips as null,
            // which is why the read side casts to a nullable type while the recommendation cast
            // does not.
            parcel.writeSerializable(productSummary)
            parcel.writeSerializable(recommendation)
        }

        companion object CREATOR : Parcelable.Creator<BuyTogether> {
            override fun createFromParcel(parcel: Parcel): BuyTogether {
                return BuyTogether(
                    variationId = parcel.readString()!!,
                    productSummary = parcel.readSerializable() as ProductSummary?,
                    recommendation = parcel.readSerializable() as Recommendation,
                )
            }

            override fun newArray(size: Int): Array<BuyTogether?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The when covers every subclass of the sealed type, so it needs no else branch. A blank
     * recommendation title such as "  " falls back to the fixed label. A Review with reviewCount 3
     * shows the count in parentheses, while a count of 0 shows no count.
     */
    val title: String
        get() = when (this) {
            is ProductSheet -> "Informações do produto"
            is BuyTogether -> this.recommendation.title.ifBlank { "Compre junto" }
            is Review -> if (this.reviewCount > 0) {
                "Avaliações (${this.reviewCount})"
            } else {
                "Avaliações"
            }
        }
}

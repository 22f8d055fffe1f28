/*
 * Describes a product line (seller, sku, value and quantity, plus an optional type, composition,
 * category and technical details) and moves it through an Android Parcel. writeToParcel writes the
 * four required fields first. Each optional field then gets an int marker, 1 for present or 0 for
 * absent, followed by its payload. ProductCreator reads the data back in exactly that order, so
 * the two must change together. Composition items are written and read by recursion, so a product
 * can contain other products.
 */
package com.brasanor.sdk.logistic.domain.models

import android.os.Parcel
import android.os.Parcelable
import shared.product.ProductType

data class ProductModel(
    val sellerId: String,
    val sku: String,
    val value: String,
    val quantity: Int,
    val type: ProductType? = null,
    val composition: List<ProductModel>? = null,
    val category: CategoryModel? = null,
    val technicalDetails: TechnicalDetailsModel? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sellerId)
        dest.writeString(sku)
        dest.writeString(value)
        dest.writeInt(quantity)
        // Only the enum constant's name is stored. The reader rebuilds the type with
        // ProductType.valueOf, which throws if the name no longer matches a constant.
        if (type != null) {
            dest.writeInt(1)
            dest.writeString(type.name)
        } else {
            dest.writeInt(0)
        }
        if (composition != null) {
            // The layout is marker, then count, then each child's full encoding; a two-item list
            // becomes 1, 2, child, child.
            dest.writeInt(1)
            dest.writeInt(composition.size)
            for (compositionItem in composition) {
                compositionItem.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        if (category != null) {
            dest.writeInt(1)
            category.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (technicalDetails != null) {
            dest.writeInt(1)
            technicalDetails.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    class ProductCreator : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(inParcel: Parcel): ProductModel {

            // The !! on the first three strings holds because writeToParcel always writes non-null
            // values there. Kotlin evaluates arguments left to right, which matches the write
            // order.
            return ProductModel(
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readInt(),
                if (inParcel.readInt() != 0) {
                    ProductType.valueOf(inParcel.readString()!!)
                } else {
                    null
                },
                if (inParcel.readInt() != 0) {
                    // Counts down from the stored size and reads one nested product per step. A
                    // stored count of 0 gives an empty list, not null.
                    var n = inParcel.readInt()
                    val composition = ArrayList<ProductModel>(n)
                    while (n != 0) {
                        composition.add(CREATOR.createFromParcel(inParcel))
                        n--
                    }
                    composition
                } else {
                    null
                },
                if (inParcel.readInt() != 0) {
                    CategoryModel.CREATOR.createFromParcel(inParcel)
                } else {
                    null
                },
                if (inParcel.readInt() != 0) {
                    TechnicalDetailsModel.CREATOR.createFromParcel(inParcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<ProductModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = ProductCreator()
    }
}

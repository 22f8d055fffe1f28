/*
 * Holds a name, value and label for a variation attribute and parcels them as three strings in
 * that order. The nested creator reads them back in the same order.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

/**
 *  Class that represents a attribute of product variation
 *
 *  @property name name of attribute
 *  @property value value of attribute
 *  @property label label of attribute
 */
data class ProductDetailVariationAttribute(val name: String, val value: String, val label: String) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order name, value, label must match the three reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(value)
            writeString(label)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailVariationAttribute> =
            ProductDetailVariationAttributeCreator()
    }

    class ProductDetailVariationAttributeCreator :
        Parcelable.Creator<ProductDetailVariationAttribute> {
        /**
         * Reads three strings by position and rebuilds the attribute.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val name = readString()
            val value = readString()
            val label = readString()
            ProductDetailVariationAttribute(name, value, label)
        }

        override fun newArray(size: Int): Array<ProductDetailVariationAttribute?> =
            arrayOfNulls(size)
    }

}

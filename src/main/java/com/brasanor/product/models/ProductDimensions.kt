/*
 * Holds four optional measurements and parcels each one as an int presence flag followed by the
 * double only when present. The reader checks each flag before reading, so a missing value takes
 * one int and a present one an int plus a double.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class ProductDimensions(val depth: Double? = null,
                             val height: Double? = null,
                             val weight: Double? = null,
                             val width: Double? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field writes only 0 and no double, so a reader that skipped the flag check would
        // read the next field's flag as a double and misalign.
        if (depth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(depth)
        }
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(height)
        }
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(weight)
        }
        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(width)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductDimensions> {
        override fun createFromParcel(parcel: Parcel): ProductDimensions {
            // Each argument reads its flag and then, if non-zero, its double; left-to-right
            // evaluation keeps the depth, height, weight, width order.
            return ProductDimensions(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ProductDimensions?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds disclaimer text and an optional color int, parcelled as the string followed by a presence
 * flag and then the color.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class ProductDisclaimer(var text: String?,
                             var color: Int?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // For a non-null color the let block writes flag 1 first and yields the color, which the
        // outer writeInt then writes; so color 0 gives 1 then 0, and null gives only 0.
        dest.writeInt(color?.let { dest.writeInt(1); it } ?: 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductDisclaimer> {
        override fun createFromParcel(parcel: Parcel): ProductDisclaimer {
            return ProductDisclaimer(parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductDisclaimer?> {
            return arrayOfNulls(size)
        }
    }
}

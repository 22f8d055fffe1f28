/*
 * A discount kind that crosses a Parcel by its constant name: writeToParcel writes name (LOYALTY,
 * not the value "loyalty") and CREATOR turns it back with valueOf.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable

enum class DiscountType(val value: String) : Parcelable {
    LOYALTY("loyalty");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountType> = object : Parcelable.Creator<DiscountType> {
            // A null string fails at !!, and a name no constant has makes valueOf throw.
            override fun createFromParcel(source: Parcel): DiscountType = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<DiscountType?> = arrayOfNulls(size)
        }
    }
}

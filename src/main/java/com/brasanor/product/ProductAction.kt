/*
 * ProductAction is an immutable value holding an action, a title and a style, with value-based
 * equality. It can be passed as Serializable or as Parcelable, writing its three strings in a
 * fixed order.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ProductAction(
    val action: String,
    val title: String,
    val style: String
) : Serializable, Parcelable {

    /**
     * The reads must follow the order action, title, style used by writeToParcel; a null string in
     * the parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        action = parcel.readString()!!,
        title = parcel.readString()!!,
        style = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(title)
        parcel.writeString(style)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAction) return false

        if (action != other.action) return false
        if (title != other.title) return false
        if (style != other.style) return false

        return true
    }

    /**
     * Combines the three field hashes with multiplier 31, so equal actions, as defined by equals,
     * always produce the same hash code.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductAction(action=$action, title=$title, style=$style)"
    }

    companion object CREATOR : Parcelable.Creator<ProductAction> {
        override fun createFromParcel(parcel: Parcel): ProductAction {
            return ProductAction(parcel)
        }

        override fun newArray(size: Int): Array<ProductAction?> {
            return arrayOfNulls(size)
        }
    }
}

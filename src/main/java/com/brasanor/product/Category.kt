/*
 * Models a category tree in which each category has an optional id and name and may hold a list of
 * nested categories of the same type. It implements ProductCategory with these fields. Parcelling
 * is recursive: writeToParcel writes each child's full record inline, and CategoryCreator rebuilds
 * children by calling CREATOR again on the same parcel.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import mz.product.ProductCategory
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Category(
    @SerializedName("id")
    override var id: String? = null,
    @SerializedName("name")
    override var name: String? = null,
    val subcategories: List<Category>? = null
) : ProductCategory, Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)

        // After id and name, a null list writes only 0. Otherwise it writes 1, then the count,
        // then each child in turn. An empty list writes 1 and 0 and reads back as an empty list,
        // not null.
        if (subcategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subcategories.size)
            subcategories.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }

    class CategoryCreator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            val id = parcel.readString()
            val name = parcel.readString()
            val list: ArrayList<Category>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val count = parcel.readInt()
                list = ArrayList(count)
                for (i in 0 until count) {
                    // Each recursive call consumes exactly one child's bytes, including its own
                    // nested subcategories, before the next sibling is read.
                    list.add(CREATOR.createFromParcel(parcel))
                }
            }
            return Category(id = id, name = name, subcategories = list)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one category's id, label, icon, action and world source, and lets it travel in a Parcel.
 * writeToParcel writes the five fields as strings, and CategoryCreator, exposed as CREATOR, reads
 * them back in the same order.
 */
package com.brasanor.mlapp.categories.interactor.model

import android.os.Parcel
import android.os.Parcelable
import shared.category.Action

data class Category(
        val id: String, val label: String, val icon: String, val action: Action,
        val worldSource: String
) : Parcelable {

    class CategoryCreator : Parcelable.Creator<Category> {

        /**
         * The reads must follow the write order exactly, and a null string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, Action.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeString(icon)
        // The action is written as its enum name, and Action.valueOf throws if the name has no
        // matching constant.
        out.writeString(action.name)
        out.writeString(worldSource)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }
}

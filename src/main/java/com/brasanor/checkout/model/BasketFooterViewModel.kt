/*
 * A Parcelable list item carrying nothing but its TypedItem type, which defaults to 9.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable

import ui.adapter.TypedItem

data class BasketFooterViewModel(override val type: Int = 9) : TypedItem, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketFooterViewModel> = object : Parcelable.Creator<BasketFooterViewModel> {
            // Rebuilds the item from the one int that writeToParcel wrote, keeping whatever type
            // value was parceled rather than only the default.
            override fun createFromParcel(source: Parcel) = BasketFooterViewModel(source.readInt())
            override fun newArray(size: Int): Array<BasketFooterViewModel?> = arrayOfNulls(size)
        }
    }
}

/*
 * A Parcelable list item whose only state is its TypedItem type, which defaults to 5.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable

import ui.adapter.TypedItem

data class BasketContinueViewModel(override val type: Int = 5) : TypedItem, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketContinueViewModel> = object : Parcelable.Creator<BasketContinueViewModel> {
            // The single int from writeToParcel is read back as the type, so a non-default type
            // survives parceling.
            override fun createFromParcel(source: Parcel) = BasketContinueViewModel(source.readInt())
            override fun newArray(size: Int): Array<BasketContinueViewModel?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds the FAQ screen state (loading flag, optional error, items) and writes it to a Parcel by
 * hand. Fields are written and read in a fixed order, reusing ListModel.Item's parcel code for the
 * items.
 */
package com.brasanor.mlapp.faq.state

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.mlapp.faq.interactor.model.ListModel

data class FAQState(
        val loading: Boolean,
        val error: Throwable?,
        val items: List<ListModel.Item>
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true is stored as 1 and any non-zero read becomes
        // true.
        parcel.writeInt(if (loading) 1 else 0)
        // A null error is written and read back as null, which the nullable cast allows.
        parcel.writeSerializable(error)
        parcel.writeInt(items.size)
        // Same count-then-items layout as ListModel, so an empty list writes just 0.
        items.forEach { item -> item.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<FAQState> {
        override fun createFromParcel(parcel: Parcel): FAQState =
                FAQState(
                        loading = parcel.readInt() != 0,
                        error =  (parcel.readSerializable() as Throwable?),
                        items = (0 until parcel.readInt()).map { ListModel.Item.createFromParcel(parcel) }
                )

        override fun newArray(size: Int): Array<FAQState?> = arrayOfNulls(size)
    }
}

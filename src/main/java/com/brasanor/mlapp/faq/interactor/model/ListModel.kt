/*
 * Holds question/answer pairs and writes them to a Parcel by hand so they can be passed in
 * bundles. The list is written as a count followed by each item's two strings, and CREATOR reads
 * the same layout back in the same order.
 */
package com.brasanor.mlapp.faq.interactor.model

import android.os.Parcel
import android.os.Parcelable

data class ListModel(
    val items: List<Item> = listOf()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many items follow; two items write 2 and
        // then four strings.
        parcel.writeInt(items.size)
        items.forEach { item -> item.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ListModel> {
        /**
         * readInt runs once to fix the range, then map reads one item per index in write order.
         */
        override fun createFromParcel(parcel: Parcel): ListModel = ListModel(
                (0 until parcel.readInt()).map { Item.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<ListModel?> = arrayOfNulls(size)
    }

    data class Item(
        val question: String,
        val answer: String
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(question)
            parcel.writeString(answer)
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            /**
             * Reads must follow the write order, question then answer; !! throws if a null string
             * comes back.
             */
            override fun createFromParcel(parcel: Parcel): Item = Item(
                    question = parcel.readString()!!,
                    answer = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }
}

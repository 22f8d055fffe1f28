/*
 * Holds the recent-products screen state: loading and swiping flags, an optional error, the loaded
 * items and the next page URL. It implements Parcelable by hand. writeToParcel and StateCreator
 * must handle the fields in the same order: two flags as ints, the error, the item count followed
 * by each item, then nextUrl. CREATOR exposes StateCreator for Android's Parcelable lookup.
 */
package com.brasanor.mlapp.recent.presentation.state

import android.os.Parcel
import android.os.Parcelable
import mz.product.ProductItem

data class RecentProductsState(
    val loading: Boolean = false,
    val swiping: Boolean = false,
    val error: Throwable? = null,
    val items: List<ProductItem> = emptyList(),
    val nextUrl: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Booleans are stored as 1 or 0, and any non-zero value reads back as true.
            writeInt(if (loading) 1 else 0)
            writeInt(if (swiping) 1 else 0)
            writeSerializable(error)
            // The count goes before the items so that the reader knows how many to read. An empty
            // list writes only 0.
            writeInt(items.size)
            items.forEach { writeSerializable(it) }
            writeString(nextUrl)
        }
    }

    class StateCreator : Parcelable.Creator<RecentProductsState> {
        override fun createFromParcel(parcel: Parcel): RecentProductsState {
            val loading = parcel.readInt() != 0
            val swiping = parcel.readInt() != 0
            val error = parcel.readSerializable() as Throwable?
            val size = parcel.readInt()
            val items = (0 until size).mapTo(arrayListOf()) {
                parcel.readSerializable() as ProductItem
            }
            // The !! relies on nextUrl being non-null when written, which its type guarantees.
            val nextUrl = parcel.readString()!!

            return RecentProductsState(loading, swiping, error, items, nextUrl)
        }

        override fun newArray(size: Int): Array<RecentProductsState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentProductsState> = StateCreator()
    }
}

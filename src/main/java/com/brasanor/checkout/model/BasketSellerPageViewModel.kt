/*
 * Holds what a seller page needs (its filters, a label, a type, an optional share type and the
 * seller id) and moves them through a Parcel. The writer and the nested creator must agree on the
 * order: the filter count and then each filter, the two strings, a share-type flag followed by the
 * enum name, and finally the seller id.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.brasanor.mlapp.filters.models.presentation.models.Filter

import mz.share.ShareType

data class BasketSellerPageViewModel(
    val filtersPayload: List<Filter>,
    val label: String,
    val type: String,
    val shareType: ShareType?,
    val sellerId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(filtersPayload.size)
        filtersPayload.forEach {
            // writeParcelable also records each filter's class, which the reader needs, together
            // with this class's loader, to rebuild the filter.
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(label)
        parcel.writeString(type)
        parcel.writeInt(if (shareType == null) 0 else 1)
        shareType?.name?.let { parcel.writeString(it) }
        parcel.writeString(sellerId)
    }

    companion object {
        @JvmField
        val CREATOR = BasketSellerPageViewModelCreator()
    }

    class BasketSellerPageViewModelCreator : Parcelable.Creator<BasketSellerPageViewModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BasketSellerPageViewModel {
            val filtersPayloadListSize = parcel.readInt()
            // readParcelable returns a nullable Filter, so the list is built as Filter? and cast
            // to List<Filter> when the model is created.
            val filtersPayload = ArrayList<Filter?>(filtersPayloadListSize)
            repeat(filtersPayloadListSize) {
                filtersPayload.add(parcel.readParcelable<Filter>(BasketSellerPageViewModel::class.java.classLoader))
            }
            // ShareType comes back through valueOf on its stored name, so a name that matches no
            // constant throws IllegalArgumentException.
            return BasketSellerPageViewModel(
                filtersPayload as List<Filter>,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) ShareType.valueOf(parcel.readString()!!) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasketSellerPageViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

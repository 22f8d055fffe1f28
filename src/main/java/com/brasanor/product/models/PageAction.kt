/*
 * Describes a page action with an optional filters payload, label, type string and share type, and
 * parcels it for passing between Android components. Filters go through writeParcelable, which
 * stores each element's class along with its data. The share type is written by constant name
 * behind a 0/1 presence flag. The creator reads everything back in the same order.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import mz.share.ShareType

data class PageAction(
    val filtersPayload: List<Filter>?,
    val label: String?,
    val type: String?,
    val shareType: ShareType?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (filtersPayload == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The element count follows the presence flag. A null list writes only 0, and an
                // empty list writes 1, 0.
                writeInt(filtersPayload.size)
                filtersPayload.forEach {
                    writeParcelable(it, flags)
                }
            }
            writeString(label)
            writeString(type)
            if(shareType==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeString(shareType.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageAction> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PageAction> {
        override fun createFromParcel(parcel: Parcel): PageAction {
            return parcel.run {
                PageAction(
                    filtersPayload = if (readInt() == 0) null else (0 until readInt()).map {
                        // PageAction's class loader is used to resolve each stored Filter class.
                        readParcelable(PageAction::class.java.classLoader)
                    },
                    label = readString(),
                    type = readString(),
                    shareType = if (readInt() == 0) null else ShareType.valueOf(readString()!!)
                )
            }
        }

        override fun newArray(size: Int): Array<PageAction?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Carries a selection id and its product ids across Android parcels. The id is written first and
 * then the list, and the nested creator exposed as CREATOR reads them back in that same order.
 */
package com.brasanor.push.infrastructure.model

import android.os.Parcel
import android.os.Parcelable

data class ProductSelection(val selectionId: String,
                            val productsIds: List<String>) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductSelection> = ProductSelectionCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(selectionId)
            writeStringList(productsIds)
        }
    }

    class ProductSelectionCreator: Parcelable.Creator<ProductSelection> {
        override fun createFromParcel(parcel: Parcel): ProductSelection {
            // Both reads use !!, so a parcel whose id or list slot holds null throws here instead
            // of building a selection.
            return ProductSelection(parcel.readString()!!,
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<ProductSelection?> {
            return arrayOfNulls(size)
        }
    }
}

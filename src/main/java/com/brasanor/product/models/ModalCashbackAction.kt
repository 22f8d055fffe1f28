/*
 * Holds an optional action type and value for a cashback modal button and makes them parcelable.
 * The type is written as a 0/1 presence flag followed by its constant name, and the value is
 * written as a nullable string.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import shared.enums.ActionType

data class ModalCashbackAction(
    val type: ActionType? = null,
    val value: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(type.name)
            }
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModalCashbackAction> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<ModalCashbackAction> {

        override fun createFromParcel(parcel: Parcel): ModalCashbackAction {
            return parcel.run {
                // The name is read only when the flag is nonzero, mirroring writeToParcel. A name
                // with no matching ActionType constant makes valueOf throw.
                val type = if (readInt() == 0) null else ActionType.valueOf(readString()!!)
                val value = readString()

                ModalCashbackAction(type, value)
            }
        }

        override fun newArray(size: Int): Array<ModalCashbackAction?> {
            return arrayOfNulls(size)
        }
    }

}

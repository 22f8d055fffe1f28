/*
 * Summarises a checkout basket's subtotal, cash price and shipping state as a list item,
 * identified through TypedItem and passable as a Parcel. writeToParcel and the Creator's
 * createFromParcel walk the eight fields in the same order. Strings are written as Parcel strings
 * and the price as a float. The two plain booleans are written as 1/0 ints, and the nullable
 * isZipcodeRestriction is written as a presence flag followed by 1/0 only when present.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import ui.adapter.TypedItem

data class BasketSubtotalsAndShipmentViewModel(
    val shipmentPrice: String?,
    val price: Float,
    val cashPrice: String,
    val addressZipcode: String?,
    val isZipcodeRestriction: Boolean?,
    val hasPackagesCalculated: Boolean,
    val mustShowCashPrice: Boolean,
    val totalShippingAmount: String?
) : TypedItem, Parcelable {

    /**
     * Every instance reports the same fixed type 4, whatever its field values.
     */
    override val type: Int
        get() = 4

    companion object {
        @JvmField
        val CREATOR = BasketSubtotalsAndShipmentViewModelCreator()
    }

    class BasketSubtotalsAndShipmentViewModelCreator : Parcelable.Creator<BasketSubtotalsAndShipmentViewModel> {
        override fun createFromParcel(parcel: Parcel): BasketSubtotalsAndShipmentViewModel {
            // Example: a null isZipcodeRestriction writes a single 0, so this reads null and the
            // next int is hasPackagesCalculated; a true value writes 1, 1 and reads back as true.
            return BasketSubtotalsAndShipmentViewModel(
                shipmentPrice = parcel.readString(),
                price = parcel.readFloat(),
                cashPrice = parcel.readString(),
                addressZipcode = parcel.readString(),
                isZipcodeRestriction = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hasPackagesCalculated = parcel.readInt() != 0,
                mustShowCashPrice = parcel.readInt() != 0,
                totalShippingAmount = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasketSubtotalsAndShipmentViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(shipmentPrice)
            writeFloat(price)
            writeString(cashPrice)
            writeString(addressZipcode)
            // Presence flag (0 = null, 1 = value follows).
            if (isZipcodeRestriction == null) writeInt(0) else {
                writeInt(1)
                isZipcodeRestriction?.let {
                    writeInt(if (isZipcodeRestriction) 1 else 0)
                }
            }
            // Non-null booleans need no flag, so each takes one int, and the reader maps any
            // nonzero int to true.
            writeInt(if (hasPackagesCalculated) 1 else 0)
            writeInt(if (mustShowCashPrice) 1 else 0)
            writeString(totalShippingAmount)
        }
    }
}

/*
 * Screen state for entering a bill barcode, written to and read from a Parcel by hand.
 * writeToParcel and InputBarcodeStateCreator must keep the same field order and encodings.
 * Booleans travel as 1 or 0, and the optional reviewInfo is preceded by a 0/1 presence flag. The
 * nested ReviewInfo is written by its own writeToParcel and read back through ReviewInfo.CREATOR.
 */
package com.brasanor.magalupay.billpayment.inputbarcode.state

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.magalupay.billpayment.review.presentation.model.ReviewInfo

data class InputBarcodeState(
    val barcode: String = "",
    val isBarcodeValid: Boolean = false,
    val barcodeFromClipboard: String = "",
    val reviewInfo: ReviewInfo? = null,
    val loading: Boolean = false,
    val error: Throwable? = null,
    val inputBarcodeFromClipboard: Boolean,
    val showTooltip: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(barcode)
        out.writeInt(if (isBarcodeValid) 1 else 0)
        out.writeString(barcodeFromClipboard)
        // Writes a presence flag so the reader knows whether ReviewInfo fields follow. For
        // example, with a null reviewInfo only 0 is written and the reader yields null.
        if (reviewInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reviewInfo.writeToParcel(out, flags)
        }
        out.writeInt(if (loading) 1 else 0)
        // The Throwable is stored through Java serialization.
        out.writeSerializable(error)
        out.writeInt(if (inputBarcodeFromClipboard) 1 else 0)
        out.writeInt(if (showTooltip) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InputBarcodeState> = InputBarcodeStateCreator()
    }

    class InputBarcodeStateCreator : Parcelable.Creator<InputBarcodeState> {
        /**
         * Each argument reads one value in the order writeToParcel wrote it. The !! on strings
         * relies on barcode fields having been written as non-null.
         */
        override fun createFromParcel(parcel: Parcel): InputBarcodeState = InputBarcodeState(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ReviewInfo.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readSerializable() as Throwable?,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<InputBarcodeState?> = arrayOfNulls(size)
    }
}

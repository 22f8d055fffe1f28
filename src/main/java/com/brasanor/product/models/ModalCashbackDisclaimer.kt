/*
 * Wraps an optional disclaimer message for a cashback modal and parcels it as a single nullable
 * string with no presence flag of its own. ModalCashback writes that flag before delegating here.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class ModalCashbackDisclaimer(
    val message: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModalCashbackDisclaimer> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<ModalCashbackDisclaimer> {

        /**
         * Reads back the one string that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = ModalCashbackDisclaimer(message = parcel.readString())

        override fun newArray(size: Int): Array<ModalCashbackDisclaimer?> {
            return arrayOfNulls(size)
        }
    }
}

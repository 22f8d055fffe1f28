/*
 * Defines the receipt screen's state (loading flag, optional error, optional QR code) as a
 * Parcelable, so it can travel in a Parcel or Bundle. The hand-written creator must read fields in
 * the same order and encoding that writeToParcel uses.
 */
package com.brasanor.magalupay.p2p.receipt.contract

import android.os.Parcel
import android.os.Parcelable

internal class P2PReceipt {
    data class State(
        val loading: Boolean,
        val error: Throwable?,
        val qrCode: String?
    ) : Parcelable {

        class ParcelCreator :
            Parcelable.Creator<State> {

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }

            /**
             * Reads back in the order writeToParcel wrote: int flag, serialized error, string.
             */
            override fun createFromParcel(source: Parcel): State {
                return State(
                    loading = source.readInt() != 0,
                    error = source.readSerializable() as Throwable?,
                    qrCode = source.readString()
                )
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The boolean is stored as 1 or 0, and any nonzero int is read back as true.
            dest.writeInt(if (loading) 1 else 0)
            dest.writeSerializable(error)
            dest.writeString(qrCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = ParcelCreator()
        }
    }
}

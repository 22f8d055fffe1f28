/*
 * Holds six display strings for the P2P start screen and carries them across Android Parcel
 * boundaries. writeToParcel writes the fields in declaration order and CREATOR reads them back in
 * that same order, so both lists must change together or values land in the wrong fields.
 */
package com.brasanor.magalupay.p2p.start

import android.os.Parcel
import android.os.Parcelable

data class P2PStartState(
        val subTitle: String,
        val qrCodeTitle: String,
        val qrCodeSubTitle: String,
        val agendaTitle: String,
        val agendaSubTitle: String,
        val toolbarTitle: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(subTitle)
            writeString(qrCodeTitle)
            writeString(qrCodeSubTitle)
            writeString(agendaTitle)
            writeString(agendaSubTitle)
            writeString(toolbarTitle)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<P2PStartState> {
            override fun createFromParcel(parcel: Parcel): P2PStartState {
                // Each read is non-null-asserted, so a parcel holding a null string throws
                // NullPointerException instead of building a state.
                return P2PStartState(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<P2PStartState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
